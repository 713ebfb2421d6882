/*
 * Dagger module that provides a Q11D1 built from the border_2 drawable, which is loaded through
 * DrawableLoader.
 */
package com.seltatia.border;

import android.content.res.Resources;

import com.renrevo.R;
import com.renrevo.android.mystery.DrawableLoader;

import QI0Qo.QI0Qo.OollO.Q11D1;

import dagger.Module;
import dagger.Provides;

@Module
public class BorderModule {
    @Provides
    Q11D1 provideBorder(Resources resources) {
        return new Q11D1(DrawableLoader.load(resources, R.drawable.border_2));
    }
}
