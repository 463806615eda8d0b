package com.sylaria.mobile.components

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

// The media viewer's pager (ui_pager.xml).
class PhotoViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
