/*
 * Reports touches inside an undrawn rectangle.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;

public class InvisibleButton
{
	private static final String TAG = "InvisibleButton";
	private PointF position;
	private PointF dimention;	
	private boolean isTouched=false;
	
	public InvisibleButton(PointF position, PointF dimention) 
	{	
		this.position=position;
		this.dimention=dimention;		
	}
	
	public boolean getIsTouched()
	{
		return this.isTouched;		
	}
	/**
	 * Clearing here means getIsTouched reports only touches received since the last update.
	 */
	public void update()
	{
		isTouched=false;
	}
	public void onTouchEvent(PointF touchPoint)
	{
		// Hit only when position < point < position + dimention on both axes, edges excluded.
		if(touchPoint.x>position.x && 
			touchPoint.x<position.x+dimention.x &&				
			touchPoint.y>position.y &&				
			touchPoint.y<position.y+dimention.y)
		{			
			isTouched=true;
		}
	}
	
}
