/*
 * Feeds a ViewPager four pages, each a full-size RelativeLayout around one image view into which
 * Glide loads a drawable picked from imageResIds by page position. instantiateItem builds and
 * attaches a page and returns that same layout as its key, so isViewFromObject can match by
 * identity and destroyItem can detach it directly. Page count and titles come from imageResIds
 * alone, and within this class only getItemPosition reads the views list.
 */
package app.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import app.lifecycle.DrawableIds;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.signature.ObjectKey;

public class ImagePagerAdapter extends PagerAdapter {
    
    /**
     * The constructor adds one shared AppCompatImageView four times, so every slot holds the same
     * object.
     */
    List<AppCompatImageView> views = new ArrayList(4);
    
    List<Integer> imageResIds = new ArrayList(4);
    
    Context context;
    
    public ImagePagerAdapter(Context context) {
        this.context = context;
        AppCompatImageView appCompatImageView = new AppCompatImageView(context);
        appCompatImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.views.add(appCompatImageView);
        this.views.add(appCompatImageView);
        this.views.add(appCompatImageView);
        this.views.add(appCompatImageView);
        // Add order is page order: position 0 loads drawable6 and position 3 loads drawable15.
        this.imageResIds.add(Integer.valueOf(DrawableIds.drawable6));
        this.imageResIds.add(Integer.valueOf(DrawableIds.drawable9));
        this.imageResIds.add(Integer.valueOf(DrawableIds.drawable12));
        this.imageResIds.add(Integer.valueOf(DrawableIds.drawable15));
    }
    
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }
    
    @Override
    public int getCount() {
        return this.imageResIds.size();
    }
    
    @Override
    public int getItemPosition(Object obj) {
        // Matching is by reference, so obj counts only if it is the very object held in views.
        for (int position = 0; position < getCount(); position++) {
            if (obj == this.views.get(position)) {
                return position;
            }
        }
        // -2: the pager's "position none"
        return -2;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are 1-based: position 0 gives View 1.
        return "View " + (position + 1);
    }
    
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        // -1 is MATCH_PARENT, so the layout fills the page; the image view fills it too, less
        // 8-pixel left and right margins.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        AppCompatImageView appCompatImageView = new AppCompatImageView(this.context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(8, 0, 8, 0);
        appCompatImageView.setLayoutParams(layoutParams);
        appCompatImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        relativeLayout.addView(appCompatImageView);
        // The ObjectKey signature becomes part of Glide's cache key, so an entry cached under
        // another key string is not reused for this load.
        com.bumptech.glide.Glide.with(this.context).load(this.imageResIds.get(position)).signature(new ObjectKey("1.43")).into(appCompatImageView);
        viewGroup.addView(relativeLayout);
        return relativeLayout;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
