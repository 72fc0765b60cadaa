package android.databinding;

import android.view.View;

import big.castle.map.BR;
import big.castle.map.R;
import big.castle.map.databinding.ActivityMainBinding;

/**
 * The app's layout to binding map, as the data binding compiler generates it (it does not run in this build).
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Only activity_main has a binding; any other layout id gives null.
        return layoutId == R.layout.activity_main ? new ActivityMainBinding(bindingComponent, view) : null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here has several roots, so this form never finds a binding.
        return null;
    }

    int getLayoutId(String tag) {
        // Any tag but activity_main's root tag gives 0, meaning no layout.
        return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
    }

    String convertBrIdToString(int id) {
        return id == BR._all ? "_all" : null;
    }
}
