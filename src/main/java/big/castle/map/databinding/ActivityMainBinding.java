/*
 * Gives code direct fields for the layout's views: the root itself, cast to ObservableScrollView,
 * and the view with id img. The layout binds no variables or observed fields, so each rebind hook
 * answers false or does nothing.
 */
package big.castle.map.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import big.castle.map.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * The binding of layout/activity_main, as the data binding compiler generates it (it does not run in this build).
 */
public class ActivityMainBinding extends ViewDataBinding {

    public final ImageView img;
    public final ObservableScrollView scrollView;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.img = root.findViewById(R.id.img);
        // The cast requires the layout's root element to be an ObservableScrollView; any other
        // root throws ClassCastException.
        this.scrollView = (ObservableScrollView) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
