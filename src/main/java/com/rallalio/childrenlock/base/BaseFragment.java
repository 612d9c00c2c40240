/*
 * Base for fragments that use view binding. onCreateView takes the binding class given as this
 * fragment's type argument, calls its static inflate method by reflection and returns the root
 * view. onViewCreated then calls the subclass's init, so binding is set before init runs. Two
 * helpers build and show a dialog from a layout, and a third dismisses the one held in lDialog.
 */
package com.rallalio.childrenlock.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.liys.dialoglib.LDialog;
import com.rallalio.childrenlock.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;
    public LDialog lDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //通过反射加载绑定当前页面的xml
        Type superclass = this.getClass().getGenericSuperclass();
        // Only the direct superclass is read, so the fragment must extend BaseFragment with a
        // concrete binding type; a raw type or an extra subclass level leaves binding unset.
        if (superclass instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) superclass;
            //获取对应的inflate方法
            Class<?> aClass = (Class<?>) type.getActualTypeArguments()[0];
            try {
                Method method = aClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // inflate is static, so invoke gets null as its target; false keeps the view
                // unattached, because the fragment manager attaches the returned root itself.
                binding = (T) method.invoke(null, getLayoutInflater(), container, false);
            } catch (Exception e) {
                Log.e("mxyang", e.toString());
                e.printStackTrace();
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    protected abstract void init();

    public void showLoadingDialog(int layoutId, String name) {
        lDialog = LDialog.newInstance(requireActivity(), layoutId);
        // The layout passed in must contain a TextView with id title, or the cast or setText
        // fails.
        TextView title = (TextView) lDialog.getView(R.id.title);
        title.setText(name);
        if (!lDialog.isShowing()) {
            lDialog.show();
        }
    }

    public void showLoadingDialog(int layoutId) {
        lDialog = LDialog.newInstance(requireActivity(), layoutId);
        lDialog.show();
    }

    public void dismissDialog() {
        if (lDialog != null) {
            if (lDialog.isShowing()) {
                lDialog.dismiss();
            }
        }
    }


}
