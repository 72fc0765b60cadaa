package android.databinding;

/**
 * The app's binding component, as the data binding compiler generates it: the app has no binding adapters.
 */
public interface DataBindingComponent {
}
