/*
 * Loads every level definition from the gameData.xml asset into LevelData objects, then applies
 * saved progress and the sound setting from SharedPreferences. The constructor runs the whole
 * load, so levels is filled before any caller sees the object. parseXML ends by calling
 * loadSavedPrefs, which has to come after parsing because it indexes into levels. The save methods
 * update the in-memory value first and then commit the matching preference key.
 */
package com.peldedex.balloonspunch.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.util.Log;

import com.peldedex.balloonspunch.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DataSource {
	private static final String TAG = "DataSource";

	private Context context;
	/**
	 * Highest unlocked level index; on load every index from 0 up to it is unlocked.
	 */
	private int lastOpenLevelIndex = 0;
	private boolean isSoundOn = true;
	public ArrayList<LevelData> levels = new ArrayList<LevelData>();
	
	
	public DataSource(Context context) {
		this.context = context;
		loadData();
	}
	
	public boolean getIsSoundOn() {
		return isSoundOn;
	}
	
	public void setIsSoundOn(boolean value) {
		isSoundOn = value;
		saveSoundStatus();
	}
	
	/**
	 * Unlocks levels 0 through lastOpenLevelIndex and restores their best star count from the keys
	 * "level0", "level1" and so on. These key names must match the ones the save methods write. A
	 * saved index at or beyond levels.size() makes levels.get throw.
	 */
	private void loadSavedPrefs() {
		String prefStr = context.getString(R.string.savedPref);
		SharedPreferences savedPref = context.getSharedPreferences(prefStr, Context.MODE_PRIVATE);
		
		lastOpenLevelIndex = savedPref.getInt("lastOpenLevelIndex", 0);
		isSoundOn = savedPref.getBoolean("isSoundOn", true);
		for (int i = 0; i <= lastOpenLevelIndex; i++) {
			LevelData level = levels.get(i);
			level.starCount = savedPref.getInt("level" + i, 0);
			level.isLocked = false;
		}
		
		// Levels from index 14 on get shouldDrawStar false whatever was saved.
		for (int i = 0; i < levels.size(); i++) {
			LevelData level = levels.get(i);
			if (i > 13) {
				level.shouldDrawStar = false;
			}
		}
	}
	
	private SharedPreferences.Editor getPrefEditor() {
		String prefStr = context.getString(R.string.savedPref);
		SharedPreferences savedPref = context.getSharedPreferences(prefStr, Context.MODE_PRIVATE);
		return savedPref.edit();
	}
	
	/**
	 * Keeps only the best result. With 2 stars stored, saving 1 changes nothing, while saving 3
	 * updates memory and the "level"+index key. commit writes synchronously.
	 */
	public void saveLevelStar(int levelIndex, int starCount) {
		LevelData level = levels.get(levelIndex);
		if (level.starCount < starCount) {
			level.starCount = starCount;
			SharedPreferences.Editor prefEditor = getPrefEditor();
			prefEditor.putInt("level" + levelIndex, starCount);
			prefEditor.commit();
		}
	}
	
	/**
	 * Moves only forward, so a lower or equal index is ignored. Only the level at the new index is
	 * unlocked in memory. Indexes between the old and new value stay as they were until the next
	 * load unlocks the whole range.
	 */
	public void saveLastOpenLevelIndex(int levelIndex) {
		if (lastOpenLevelIndex < levelIndex) {
			lastOpenLevelIndex = levelIndex;
			levels.get(lastOpenLevelIndex).isLocked = false;
			
			SharedPreferences.Editor prefEditor = getPrefEditor();
			prefEditor.putInt("lastOpenLevelIndex", lastOpenLevelIndex);
			prefEditor.commit();
		}
	}
	
	public void saveSoundStatus() {
		SharedPreferences.Editor prefEditor = getPrefEditor();
		prefEditor.putBoolean("isSoundOn", isSoundOn);
		prefEditor.commit();
	}
	
	/**
	 * Returns the smaller of the two ratios of an 800 by 480 reference size to the screen size.
	 * For example, a 1280x720 screen gives 0.625 and 0.667, so the result is 0.625.
	 */
	private float calcMinScale(PointF screenSize) {
		float wScale = 800.0f / screenSize.x;
		float hScale = 480.0f / screenSize.y;
		
		return (wScale < hScale) ? wScale : hScale;
	}
	
	/**
	 * Parse and I/O errors are only logged. levels keeps whatever was added before the failure,
	 * and loadSavedPrefs is skipped because it runs at the end of parseXML, so every level stays
	 * locked.
	 */
	private void loadData() {
		// The asset stream is closed once parsing ends, whether it succeeds or fails.
		try (InputStream in = context.getAssets().open("gameData.xml")) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			xpp.setInput(in, null);
			
			parseXML(xpp);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			Log.d("Test XML","error");
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("Test XML","error");
		}
	}
	
	/**
	 * Walks the pull events and acts only on start tags. A level tag starts a new LevelData, and
	 * each bomb, balloon and letter tag after it is attached to the most recent level, so these
	 * tags must follow their level tag. Attributes are read by position, not by name, so their
	 * order in the XML matters.
	 */
	private void parseXML(XmlPullParser xpp) throws XmlPullParserException, IOException {
		Log.d(TAG, "parseXML");
		LevelData ld = null;
		
		int eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tagName = xpp.getName();
				if (tagName.equals("level")) {
					ld = new LevelData();
					// read success stars
					{
						// At most six comma-separated values fit in the fixed-size successStars;
						// with fewer values, the remaining slots stay 0.
						String[] stringArray = xpp.getAttributeValue(0).split(",");
						for (int i = 0; i < stringArray.length; i++) {
							ld.successStars[i] = Integer.parseInt(stringArray[i]);
						}
					}
					
					// read to pop
					{
						String[] stringArray = xpp.getAttributeValue(1).split(",");
						// toPop and toLetter, unlike successStars, are sized to exactly the number
						// of comma-separated values.
						ld.toPop = new int[stringArray.length];
						for (int i = 0; i < stringArray.length; i++) {
							ld.toPop[i] = Integer.parseInt(stringArray[i]);
							Log.d(TAG, "toPops.length  " + stringArray.length);
						}
						
					}
					
					// read to letter
					{
						String[] stringArray = xpp.getAttributeValue(2).split(",");
						ld.toLetter = new int[stringArray.length];
						for (int i = 0; i < stringArray.length; i++) {
							ld.toLetter[i] = Integer.parseInt(stringArray[i]);
						}
					}
					
					// read background
					{
						// The fourth attribute is a single int matching LevelData's BACKGROUND_
						// codes, 0 or 1.
						ld.background = Integer.parseInt(xpp.getAttributeValue(3));
						Log.d(TAG, "ld.background  " + ld.background);
					}
					
					levels.add(ld);
				} else if (tagName.equals("bomb")) {
					ld.bombCount = Integer.parseInt(xpp.getAttributeValue(0));
					Log.d(TAG, "bombCount  " + ld.bombCount);
				} else if (tagName.equals("balloon")) {
					// Attributes in order: big count, small count, colour code.
					BalloonGroupData bgd = new BalloonGroupData(Integer.parseInt(xpp.getAttributeValue(0)), 
							Integer.parseInt(xpp.getAttributeValue(1)), 
							Integer.parseInt(xpp.getAttributeValue(2))
							);
					ld.balloonGroups.add(bgd);
				} else if (tagName.equals("letter")) {
					// Attributes in order: one int, then two floats, passed to LetterData in that
					// order.
					LetterData letterData = new LetterData(Integer.parseInt(xpp.getAttributeValue(0)),
							Float.parseFloat(xpp.getAttributeValue(1)),
							Float.parseFloat(xpp.getAttributeValue(2))
							);
					ld.letterDataList.add(letterData);
				}
				break;
			}
			
			eventType = xpp.next();
		}
		
		loadSavedPrefs();
	}

}
