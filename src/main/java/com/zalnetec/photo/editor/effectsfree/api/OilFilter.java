/*
 * Gives a bitmap an oil-paint look by filling each inner pixel with the colour of a neighbour
 * chosen at random, 0 to 3 steps down and right along the diagonal.
 */
package com.zalnetec.photo.editor.effectsfree.api;

import android.graphics.Bitmap;

import java.util.Random;

public class OilFilter {
	
	public static Bitmap changeToOil(Bitmap bitmap)
	{
			int width = bitmap.getWidth();
	        int height = bitmap.getHeight();
	        int iModel = 4;
	 
	        Bitmap returnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	 
	        Random mRandom = new Random();
	        
	        // Starting at width - 4 keeps x + iPos at most width - 1, and the same holds for y.
	        // Edge pixels outside these loops are never written.
	        for(int x = width - iModel; x > 1; x--){
	        	
	        	for(int y = height -iModel; y > 1; y--) {

	                // take the colour of a randomly offset neighbouring pixel
	                int iPos = mRandom.nextInt(100000000) % iModel;
	                
	                int color = bitmap.getPixel(x + iPos,y+iPos);
	                
	                returnBitmap.setPixel(x, y, color);
	            }
	        }
	        
			return returnBitmap;
	}

}
