/*
 * Asks the generated DataBinderMapper for the id of every layout in R.layout and skips those it
 * does not know. Each known layout is inflated with DataBindingUtil, and every public final View
 * field of the binding is checked for null. Failures are collected, not thrown, so one run reports
 * every broken layout.
 */
package com.veltevel.smartbus.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.veltevel.smartbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout that the app's DataBinderMapper names inflates through DataBindingUtil into its
 * binding, and every view the binding exposes is found. The inflater is a plain one under the app
 * theme, as dialogs, the alert window and the marker code use: a view class that only AppCompat's
 * inflater would swap in fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingLayoutInflatesWithAllItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The mapper and its getLayoutId are not public, so reflection reaches them.
        Class<?> mapperClass = Class.forName("android.databinding.DataBinderMapper");
        Method getLayoutId = mapperClass.getDeclaredMethod("getLayoutId", String.class);
        getLayoutId.setAccessible(true);
        java.lang.reflect.Constructor<?> ctor = mapperClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        Object mapper = ctor.newInstance();

        List<String> failures = new ArrayList<>();
        int named = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // getLayoutId returns 0 for a tag it does not know, which marks a layout without a
            // binding.
            if ((int) getLayoutId.invoke(mapper, "layout/" + name + "_0") == 0) {
                continue;
            }
            named++;
            try {
                // The null root with false inflates the layout detached, as a dialog's content
                // would be.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                for (Field f : binding.getClass().getFields()) {
                    // Only final View fields are the views the binding exposes; other public
                    // fields are not checked.
                    if (Modifier.isFinal(f.getModifiers()) && View.class.isAssignableFrom(f.getType())
                            && f.get(binding) == null) {
                        failures.add(name + ": " + f.getName() + " is null");
                    }
                }
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        // Pins the number of binding layouts, so a layout that gains or loses its binding changes
        // this count.
        assertEquals(40, named);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
