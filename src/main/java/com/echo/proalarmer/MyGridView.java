package com.echo.proalarmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	// lets the grid take its full height instead of scrolling
	@Override
	public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // Shifting right by 2 gives a size that fits in a MeasureSpec. With AT_MOST, every
        // row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
