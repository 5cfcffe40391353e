/*
 * Picks the runtime once, when the class loads. A Dalvik VM gets AndroidPlatform, whose lookup
 * support depends on SDK 24 or newer; any other VM gets lookup support on. The useLookup flag then
 * gates the extra immediate call adapter factory, the default converter factory, the SDK flag and
 * default-method handling. Android also adds a main-thread callback executor.
 */
package net.eltaria;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import retrofit2.Converter;

class Platform {
	private static final Platform PLATFORM = detect();

	private final boolean useLookup;
	private final Constructor<Lookup> lookupConstructor;

	Platform(boolean useLookup) {
		this.useLookup = useLookup;
		Constructor<Lookup> constructor = null;
		if (useLookup) {
			try {
				// If this constructor cannot be found, lookupConstructor stays null and
				// invokeDefaultMethod falls back to MethodHandles.lookup().
				constructor = Lookup.class.getDeclaredConstructor(Class.class, int.class);
				constructor.setAccessible(true);
			} catch (NoClassDefFoundError | NoSuchMethodException ignored) {
				// Platform doesn't support this api.
			}
		}
		lookupConstructor = constructor;
	}

	private static Platform detect() {
		if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
			return new AndroidPlatform();
		}
		return new Platform(true);
	}

	static Platform get() {
		return PLATFORM;
	}

	List<? extends CallAdapter.Factory> defaultCallAdapterFactories(Executor callbackExecutor) {
		DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
		// With lookup support the immediate factory comes first and the executor-backed one
		// second; without it only the executor-backed factory is returned.
		return useLookup
				? Arrays.asList(ImmediateCallAdapterFactory.INSTANCE, executorFactory)
				: Collections.singletonList(executorFactory);
	}

	/**
	 * Null on plain JVMs; AndroidPlatform overrides this with a main-thread executor.
	 */
	Executor defaultCallbackExecutor() {
		return null;
	}

	List<? extends Converter.Factory> defaultConverterFactories() {
		return useLookup
				? Collections.singletonList(net.eltaria.DefaultConverterFactory.INSTANCE)
				: Collections.<Converter.Factory>emptyList();
	}

	int sdkLevelFlag() {
		return useLookup ? 1 : 0;
	}

	@IgnoreJRERequirement
	Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
							   Object... args) throws Throwable {
		// Uses the private Lookup constructor when available, else the default lookup.
		Constructor<Lookup> constructor = lookupConstructor;
		Lookup lookup = constructor != null
				? constructor.newInstance(declaringClass, -1)
				: MethodHandles.lookup();
		// unreflectSpecial with declaringClass as the caller invokes the interface's own default
		// body rather than dispatching to an override, and bindTo fixes the receiver before the
		// arguments are applied.
		return lookup.unreflectSpecial(method, declaringClass).bindTo(object).invokeWithArguments(args);
	}

	@IgnoreJRERequirement
	boolean isDefaultMethod(Method method) {
		// Always false when useLookup is off, so Android below SDK 24 never reports default
		// methods.
		return useLookup && method.isDefault();
	}

	static final class AndroidPlatform extends Platform {
		AndroidPlatform() {
			super(Build.VERSION.SDK_INT >= 24);
		}

		@Override
		public Executor defaultCallbackExecutor() {
			// Returns a new executor on each call; every runnable is posted to the main looper's
			// queue and runs later on the main thread.
			return new MainThreadExecutor();
		}

		@Override
		Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
								   Object... args) throws Throwable {
			// SDK 24 and 25 have useLookup on yet are refused here, so they throw instead of
			// reaching the lookup code.
			if (Build.VERSION.SDK_INT < 26) {
				throw new UnsupportedOperationException(
						"Calling default methods on API 24 and 25 is not supported");
			}
			return super.invokeDefaultMethod(method, declaringClass, object, args);
		}

		static final class MainThreadExecutor implements Executor {
			private final Handler handler = new Handler(Looper.getMainLooper());

			@Override
			public void execute(Runnable r) {
				handler.post(r);
			}
		}
	}
}
