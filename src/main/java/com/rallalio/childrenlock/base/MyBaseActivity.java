/*
 * Base activity that builds its ViewBinding by reflection in onCreate, sets the binding's root as
 * the content view and then hands over to the subclass's initData.
 */
package com.rallalio.childrenlock.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The subclass must extend this class directly with a concrete binding type, because the binding
 * class is read from the generic superclass (as in BaseFragment).
 */
public abstract class MyBaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generic superclass is parameterized only for a direct subclass that names a concrete
        // type; for Foo extends MyBaseActivity<FooBinding>, the first type argument is FooBinding.
        Type superclass = this.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Class<?> aClass = (Class<?>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
            try {
                // ViewBinding classes expose a static inflate(LayoutInflater); it is invoked with
                // a null receiver because it is static.
                Method method = aClass.getDeclaredMethod("inflate", LayoutInflater.class);
                binding = (T) method.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                Log.e("mxyang", e.toString());
                e.printStackTrace();
            }
        }
        setContentView(binding.getRoot());
        // initData runs after setContentView, so the binding's views are already attached when the
        // subclass uses them.
        initData();
    }

    protected abstract void initData();
}
