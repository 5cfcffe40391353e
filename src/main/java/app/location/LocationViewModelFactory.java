/*
 * Builds a LocationsViewModel from the stored Context for any requested class. The KClass overload
 * converts to a Java Class and forwards to the extras overload, which uses the interface default,
 * ending in create(Class).
 */
package app.location;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

public final class LocationViewModelFactory implements ViewModelProvider.Factory
{
	private final Context context;

	public LocationViewModelFactory(Context context)
	{
		this.context = context;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass)
	{
		// The cast is unchecked, so a different requested type fails only where the result is
		// used.
		return (T) new LocationsViewModel(this.context);
	}

	public ViewModel create(KClass modelClass, CreationExtras extras)
	{
		return create(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass), extras);
	}

	@Override
	public ViewModel create(Class modelClass, CreationExtras extras)
	{
		return ViewModelProvider.Factory.super.create(modelClass, extras);
	}
}
