// Stand-in for androidx.lifecycle:lifecycle-viewmodel-savedstate's default view-model factory (not served here),
// which ComponentActivity and Fragment create for `by viewModels()`: it makes AndroidViewModels with the
// Application and other view models with their no-argument constructor (no SavedStateHandle).
package androidx.lifecycle;

import android.app.Application;
import android.os.Bundle;
import androidx.savedstate.SavedStateRegistryOwner;

public final class SavedStateViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory factory;

    public SavedStateViewModelFactory(Application application, SavedStateRegistryOwner owner, Bundle defaultArgs) {
        factory = application != null ? ViewModelProvider.AndroidViewModelFactory.getInstance(application) : new ViewModelProvider.NewInstanceFactory();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return factory.create(modelClass);
    }
}
