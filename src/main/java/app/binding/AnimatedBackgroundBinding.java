/*
 * Wraps a view tree whose root is a RelativeLayout and exposes its nine animated images, logo,
 * info panel, label and container as final fields, so callers reach them without repeated lookups.
 * The inflate overloads build the tree from Layouts.animatedBackground and hand it to bind. bind
 * checks every required child in a fixed order and either constructs the binding or throws. The
 * fields are set once in the private constructor and never reassigned, so a binding stays tied to
 * the one tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravalor.theme.customview.AnimateImageView;

public final class AnimatedBackgroundBinding implements ViewBinding {
    /**
     * Same object as container; kept private and handed out through getRoot as the ViewBinding
     * contract requires.
     */
    private final RelativeLayout root;
    public final AnimateImageView imageOne;
    public final AnimateImageView imageTwo;
    public final AnimateImageView imageThree;
    public final AnimateImageView imageFour;
    public final AnimateImageView imageFive;
    public final AnimateImageView imageSix;
    public final AnimateImageView imageSeven;
    public final AnimateImageView imageEight;
    public final AnimateImageView imageNine;
    /**
     * Bound from the child whose id is Ids.iconLeft, not from an id named after the field.
     */
    public final AppCompatImageView logo;
    public final LinearLayout infoPanel;
    /**
     * Holds the root view itself, so it is the same instance getRoot returns.
     */
    public final RelativeLayout container;
    public final AppCompatTextView label;

    private AnimatedBackgroundBinding(@NonNull RelativeLayout root,
                                      @NonNull AnimateImageView imageOne,
                                      @NonNull AnimateImageView imageTwo,
                                      @NonNull AnimateImageView imageThree,
                                      @NonNull AnimateImageView imageFour,
                                      @NonNull AnimateImageView imageFive,
                                      @NonNull AnimateImageView imageSix,
                                      @NonNull AnimateImageView imageSeven,
                                      @NonNull AnimateImageView imageEight,
                                      @NonNull AnimateImageView imageNine,
                                      @NonNull AppCompatImageView logo,
                                      @NonNull LinearLayout infoPanel,
                                      @NonNull RelativeLayout container,
                                      @NonNull AppCompatTextView label) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.logo = logo;
        this.infoPanel = infoPanel;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AnimatedBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and gets no layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimatedBackgroundBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // adding the view, and attaching is then done by hand. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(Layouts.animatedBackground, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a child is missing the exception comes after the
        // view has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static AnimatedBackgroundBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id naming exactly
        // the child that was missing. Lookups run in field order and stop at the first failure:
        // with imageOne and imageTwo both absent, only imageOne is reported.
        missingId: {
            id = Ids.imageOne;
            // findChildViewById searches through the root's children rather than matching the root
            // itself, and returns null when nothing matches or the root is not a ViewGroup.
            AnimateImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = Ids.imageTwo;
            AnimateImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = Ids.imageThree;
            AnimateImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = Ids.imageFour;
            AnimateImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = Ids.imageFive;
            AnimateImageView imageFive = ViewBindings.findChildViewById(rootView, id);
            if (imageFive == null) {
                break missingId;
            }

            id = Ids.imageSix;
            AnimateImageView imageSix = ViewBindings.findChildViewById(rootView, id);
            if (imageSix == null) {
                break missingId;
            }

            id = Ids.imageSeven;
            AnimateImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
            if (imageSeven == null) {
                break missingId;
            }

            id = Ids.imageEight;
            AnimateImageView imageEight = ViewBindings.findChildViewById(rootView, id);
            if (imageEight == null) {
                break missingId;
            }

            id = Ids.imageNine;
            AnimateImageView imageNine = ViewBindings.findChildViewById(rootView, id);
            if (imageNine == null) {
                break missingId;
            }

            id = Ids.iconLeft;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = Ids.infoPanel;
            LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            // The container is the root itself rather than a looked-up child. This cast throws
            // ClassCastException if the root is not a RelativeLayout, and it does so before label
            // is checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = Ids.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded, so every view the constructor
            // receives is non-null.
            return new AnimatedBackgroundBinding((RelativeLayout) rootView, imageOne, imageTwo, imageThree,
                    imageFour, imageFive, imageSix, imageSeven, imageEight, imageNine, logo, infoPanel,
                    container, label);
        }
        // Reached only through a break. getResourceName turns the numeric id left in id into its
        // resource name, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get an exception rather than a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
