/*
 * Holds static fields shared across screens: flags, counters, text, and bitmaps, along with a
 * short-toast helper and a list of font file names. Since every field is static, any screen in the
 * process can read or change the same values, and they persist as long as the process does.
 */
package com.zalnetec.photo.editor.effectsfree.textadd;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.SeekBar;
import android.widget.Toast;

public class Util {
	
	public static int imgid;
	public static int position=0;
	public static String addquotes="";
	public static String picturename = "";
	public static SeekBar adjust ;
	/**
	 * Static Bitmap fields keep their bitmaps in memory until they are set to something else or
	 * the process ends.
	 */
	public static Bitmap thumbal=null;
	public static Bitmap display=null;
	public static int temp=0;
	public static int effect=0;
	
	public static String app_packagename="com.example.wallpapers";
	public static boolean cardselectnum=false;
	public static boolean iv_fromuri=false;
	public static boolean gesturework=false;
	public static boolean bitmaprotate=false;
	public static boolean firstcall=false;
	public static boolean picture_type=false;
	public static boolean overlap =false;
	public static boolean addimage=true;
	public static boolean imageselect=false;
	public static boolean aftercap=false;
	public static boolean standardcard=true;
	public static boolean standardfirstcall=false;
	public static boolean thumbleset=false;
	public static boolean displaygal=false;
	public static boolean firstfontsize=true;
	public static boolean cleardisplay=false;
	public static boolean isStandardcard=false;
	
	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Ten asset names, from Christmas1.ttf to Christmas10.ttf, in the form FontstyleAdapter
	 * expects; it prefixes each name with "fonts/" when loading from assets.
	 */
	public static String[] font = { "Christmas1.ttf",
			"Christmas2.ttf", 
			"Christmas3.ttf",
			"Christmas4.ttf",
			"Christmas5.ttf",
			"Christmas6.ttf",
			"Christmas7.ttf",
			"Christmas8.ttf",
			"Christmas9.ttf",
			"Christmas10.ttf",
			};
}
