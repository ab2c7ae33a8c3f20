/*
 * Builds fixed lookup tables once and serves them by section number. The tables pair drawable
 * resource ids with a second value: a plain int, a second drawable id, or a size or rate from
 * IntResource. There are also a list of effect pattern ids and a nested table of bar animation
 * ids. The constructor fills every table, and get_ARRAY_DRAW picks one by section. The getters
 * return the stored lists themselves rather than copies, so any caller that edits one changes it
 * for every later caller.
 */
package com.dalreno.screen.resource;

import com.dalreno.screen.R;
import com.dalreno.screen.resource.object.Drawable_Index;
import com.dalreno.screen.resource.object.SubIndex;

import java.util.ArrayList;

public class Drawable_Resource
{
	/**
	 * Created when the class loads, so the tables already exist before getInstance is first
	 * called.
	 */
	private static Drawable_Resource instance = new Drawable_Resource();
	
	/**
	 * One list serves both section 1 and section 2, and the two sections always see identical
	 * entries.
	 */
	private ArrayList<Drawable_Index> ARRAY_DRAW1_2 = null;
	private ArrayList<Drawable_Index> ARRAY_DRAW3 = null;
	private ArrayList<Drawable_Index> ARRAY_DRAW4 = null;
	private ArrayList<Drawable_Index> ARRAY_DRAW7 = null;
	private ArrayList<Drawable_Index> ARRAY_DRAW8 = null;
	/**
	 * The outer index is the group (01 to 06 in the ids). The inner index is the kind, in a fixed
	 * order: star, wing, tiara, heart, lolipop, hand.
	 */
	private ArrayList<ArrayList<SubIndex>> ARRAY_BAR_ANI = null;
	private ArrayList<Integer> ARRAY_EFFECT_PATTERN = null;
	
	private Drawable_Resource()
	{
		CRE_ARRAY();
	}
	
	public static Drawable_Resource getInstance()
    {
        if(instance == null)
        {
            synchronized(Drawable_Resource.class)
            {
                instance = new Drawable_Resource();
            }
        }
        return instance;
    }
	
	/**
	 * Insertion order is the contract: a list position is the index callers use, so reordering or
	 * inserting lines shifts every later entry.
	 */
	private void CRE_ARRAY()
	{
		ARRAY_DRAW1_2 = new ArrayList<Drawable_Index>();
		
		// Twenty entries, each pairing a rectangle swatch with a plain int rather than a resource
		// id.
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle01,-1));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle02,-590080));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle03,-4129024));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle04,-16711906));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle05,-16712193));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle06,-11036929));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle07,-10790913));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle08,-16740097));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle09,-13434431));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle10,-43177));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle11,-65536));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle12,-43086));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle13,-655105));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle14,-65344));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle15,-5177076));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle16,-4128394));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle17,-4302849));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle18,-7710721));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle19,-9633343));
		ARRAY_DRAW1_2.add(new Drawable_Index(R.drawable.sub01_rectangle20,-16777216));
		
		
		
		// Sixteen entries in two runs of eight. Entries i and i+8 share one swatch but point to
		// the _01 and _02 effect drawable. For example, index 2 and index 10 both show
		// rectangle23, paired with effect_color03_01 and effect_color03_02.
		ARRAY_DRAW3 = new ArrayList<Drawable_Index>();
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle21, R.drawable.effect_color01_01));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle22, R.drawable.effect_color02_01));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle23, R.drawable.effect_color03_01));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle24, R.drawable.effect_color04_01));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle25, R.drawable.effect_color05_01));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle26, R.drawable.effect_color06_01));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle27, R.drawable.effect_color07_01));
		// The eighth swatch of each run carries 0 instead of an effect drawable id, so any
		// consumer of this slot must handle a zero id.
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle28, 0));
		
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle21, R.drawable.effect_color01_02));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle22, R.drawable.effect_color02_02));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle23, R.drawable.effect_color03_02));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle24, R.drawable.effect_color04_02));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle25, R.drawable.effect_color05_02));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle26, R.drawable.effect_color06_02));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle27, R.drawable.effect_color07_02));
		ARRAY_DRAW3.add(new Drawable_Index(R.drawable.sub01_rectangle28, 0));
		
		
		ARRAY_DRAW4 = new ArrayList<Drawable_Index>();
		// Six entries, each pairing a shape icon with a pattern drawable.
		ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape01, R.drawable.pattern01));
		ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape02, R.drawable.pattern02));
		ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape03, R.drawable.pattern03));
		ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape04, R.drawable.pattern04));
		ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape05, R.drawable.pattern05));
		ARRAY_DRAW4.add(new Drawable_Index(R.drawable.sub01_shape06, R.drawable.pattern06));
		
		ARRAY_DRAW7 = new ArrayList<Drawable_Index>();
		// int id(본 , font_size)
		ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_01,IntResource.FONT_SIZE_01));
		ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_02,IntResource.FONT_SIZE_02));
		ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_03,IntResource.FONT_SIZE_03));
		ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_04,IntResource.FONT_SIZE_04));
		ARRAY_DRAW7.add(new Drawable_Index(R.drawable.sub01_speed_05,IntResource.FONT_SIZE_05));
		
		ARRAY_DRAW8 = new ArrayList<Drawable_Index>();
        // int id(본 , font_rate)
        ARRAY_DRAW8.add(new Drawable_Index(R.drawable.sub01_stop,IntResource.FONT_RATE_STOP));
        ARRAY_DRAW8.add(new Drawable_Index(R.drawable.sub01_slow,IntResource.FONT_RATE_SLOW));
        ARRAY_DRAW8.add(new Drawable_Index(R.drawable.sub01_medium,IntResource.FONT_RATE_MIDDLE));
        ARRAY_DRAW8.add(new Drawable_Index(R.drawable.sub01_fast,IntResource.FONT_RATE_FAST));
        
		ARRAY_EFFECT_PATTERN = new ArrayList<Integer>();
		
		// Six effect pattern ids, the same count as the ARRAY_DRAW4 entries.
		ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern01);
		ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern02);
		ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern03);
		ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern04);
		ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern05);
		ARRAY_EFFECT_PATTERN.add(R.drawable.effect_pattern06);
		
		
		
		// Each SubIndex holds four ids, numbered _01 to _04, for one bar kind within one group.
		ARRAY_BAR_ANI = new ArrayList<ArrayList<SubIndex>>();
		ArrayList<SubIndex> ani_01 = new ArrayList<SubIndex>();
		ani_01.add(new SubIndex(R.drawable.starbar01_01,R.drawable.starbar01_02,R.drawable.starbar01_03,R.drawable.starbar01_04));
		ani_01.add(new SubIndex(R.drawable.wingbar01_01,R.drawable.wingbar01_02,R.drawable.wingbar01_03,R.drawable.wingbar01_04));
		ani_01.add(new SubIndex(R.drawable.tiaraba01_01,R.drawable.tiaraba01_02,R.drawable.tiaraba01_03,R.drawable.tiaraba01_04));
		ani_01.add(new SubIndex(R.drawable.heartbar01_01,R.drawable.heartbar01_02,R.drawable.heartbar01_03,R.drawable.heartbar01_04));
		ani_01.add(new SubIndex(R.drawable.lolipopbar01_01,R.drawable.lolipopbar01_02,R.drawable.lolipopbar01_03,R.drawable.lolipopbar01_04));
		ani_01.add(new SubIndex(R.drawable.handbar01_01,R.drawable.handbar01_02,R.drawable.handbar01_03,R.drawable.handbar01_04));
		
		ArrayList<SubIndex> ani_02 = new ArrayList<SubIndex>();
		ani_02.add(new SubIndex(R.drawable.starbar02_01,R.drawable.starbar02_02,R.drawable.starbar02_03,R.drawable.starbar02_04));
		ani_02.add(new SubIndex(R.drawable.wingbar02_01,R.drawable.wingbar02_02,R.drawable.wingbar02_03,R.drawable.wingbar02_04));
		ani_02.add(new SubIndex(R.drawable.tiaraba02_01,R.drawable.tiaraba02_02,R.drawable.tiaraba02_03,R.drawable.tiaraba02_04));
		ani_02.add(new SubIndex(R.drawable.heartbar02_01,R.drawable.heartbar02_02,R.drawable.heartbar02_03,R.drawable.heartbar02_04));
		ani_02.add(new SubIndex(R.drawable.lolipopbar02_01,R.drawable.lolipopbar02_02,R.drawable.lolipopbar02_03,R.drawable.lolipopbar02_04));
		ani_02.add(new SubIndex(R.drawable.handbar02_01,R.drawable.handbar02_02,R.drawable.handbar02_03,R.drawable.handbar02_04));
	
		ArrayList<SubIndex> ani_03 = new ArrayList<SubIndex>();
		ani_03.add(new SubIndex(R.drawable.starbar03_01,R.drawable.starbar03_02,R.drawable.starbar03_03,R.drawable.starbar03_04));
		ani_03.add(new SubIndex(R.drawable.wingbar03_01,R.drawable.wingbar03_02,R.drawable.wingbar03_03,R.drawable.wingbar03_04));
		ani_03.add(new SubIndex(R.drawable.tiaraba03_01,R.drawable.tiaraba03_02,R.drawable.tiaraba03_03,R.drawable.tiaraba03_04));
		ani_03.add(new SubIndex(R.drawable.heartbar03_01,R.drawable.heartbar03_02,R.drawable.heartbar03_03,R.drawable.heartbar03_04));
		ani_03.add(new SubIndex(R.drawable.lolipopbar03_01,R.drawable.lolipopbar03_02,R.drawable.lolipopbar03_03,R.drawable.lolipopbar03_04));
		ani_03.add(new SubIndex(R.drawable.handbar03_01,R.drawable.handbar03_02,R.drawable.handbar03_03,R.drawable.handbar03_04));
		
		ArrayList<SubIndex> ani_04 = new ArrayList<SubIndex>();
		ani_04.add(new SubIndex(R.drawable.starbar04_01,R.drawable.starbar04_02,R.drawable.starbar04_03,R.drawable.starbar04_04));
		ani_04.add(new SubIndex(R.drawable.wingbar04_01,R.drawable.wingbar04_02,R.drawable.wingbar04_03,R.drawable.wingbar04_04));
		ani_04.add(new SubIndex(R.drawable.tiaraba04_01,R.drawable.tiaraba04_02,R.drawable.tiaraba04_03,R.drawable.tiaraba04_04));
		ani_04.add(new SubIndex(R.drawable.heartbar04_01,R.drawable.heartbar04_02,R.drawable.heartbar04_03,R.drawable.heartbar04_04));
		ani_04.add(new SubIndex(R.drawable.lolipopbar04_01,R.drawable.lolipopbar04_02,R.drawable.lolipopbar04_03,R.drawable.lolipopbar04_04));
		ani_04.add(new SubIndex(R.drawable.handbar04_01,R.drawable.handbar04_02,R.drawable.handbar04_03,R.drawable.handbar04_04));
		
		ArrayList<SubIndex> ani_05 = new ArrayList<SubIndex>();
		ani_05.add(new SubIndex(R.drawable.starbar05_01,R.drawable.starbar05_02,R.drawable.starbar05_03,R.drawable.starbar05_04));
		ani_05.add(new SubIndex(R.drawable.wingbar05_01,R.drawable.wingbar05_02,R.drawable.wingbar05_03,R.drawable.wingbar05_04));
		ani_05.add(new SubIndex(R.drawable.tiaraba05_01,R.drawable.tiaraba05_02,R.drawable.tiaraba05_03,R.drawable.tiaraba05_04));
		ani_05.add(new SubIndex(R.drawable.heartbar05_01,R.drawable.heartbar05_02,R.drawable.heartbar05_03,R.drawable.heartbar05_04));
		ani_05.add(new SubIndex(R.drawable.lolipopbar05_01,R.drawable.lolipopbar05_02,R.drawable.lolipopbar05_03,R.drawable.lolipopbar05_04));
		ani_05.add(new SubIndex(R.drawable.handbar05_01,R.drawable.handbar05_02,R.drawable.handbar05_03,R.drawable.handbar05_04));
		
		ArrayList<SubIndex> ani_06 = new ArrayList<SubIndex>();
		ani_06.add(new SubIndex(R.drawable.starbar06_01,R.drawable.starbar06_02,R.drawable.starbar06_03,R.drawable.starbar06_04));
		ani_06.add(new SubIndex(R.drawable.wingbar06_01,R.drawable.wingbar06_02,R.drawable.wingbar06_03,R.drawable.wingbar06_04));
		ani_06.add(new SubIndex(R.drawable.tiaraba06_01,R.drawable.tiaraba06_02,R.drawable.tiaraba06_03,R.drawable.tiaraba06_04));
		ani_06.add(new SubIndex(R.drawable.heartbar06_01,R.drawable.heartbar06_02,R.drawable.heartbar06_03,R.drawable.heartbar06_04));
		ani_06.add(new SubIndex(R.drawable.lolipopbar06_01,R.drawable.lolipopbar06_02,R.drawable.lolipopbar06_03,R.drawable.lolipopbar06_04));
		ani_06.add(new SubIndex(R.drawable.handbar06_01,R.drawable.handbar06_02,R.drawable.handbar06_03,R.drawable.handbar06_04));
		
		
		// The order of these adds fixes the outer index. For example, get(2).get(3) holds the
		// heartbar03_01 to heartbar03_04 ids.
		ARRAY_BAR_ANI.add(ani_01);
		ARRAY_BAR_ANI.add(ani_02);
		ARRAY_BAR_ANI.add(ani_03);
		ARRAY_BAR_ANI.add(ani_04);
		ARRAY_BAR_ANI.add(ani_05);
		ARRAY_BAR_ANI.add(ani_06);
	}
	
	/**
	 * Sections 1 and 2 map to the same list. Any section other than 1, 2, 3, 4, 7 or 8 falls
	 * through the switch and returns null.
	 */
	public ArrayList<Drawable_Index> get_ARRAY_DRAW(int section)
	{
		
		ArrayList<Drawable_Index> array = null ;
		
		switch (section)
		{
		case 1:
		case 2:
			array = ARRAY_DRAW1_2;			
			break;
		case 3:
			array = ARRAY_DRAW3;
			break;
		case 4:
			array = ARRAY_DRAW4;
			break;
		case 7:
			array = ARRAY_DRAW7;
			break;
        case 8:
            array = ARRAY_DRAW8;
            break;		
		}
		return array;
	}
	
	/**
	 * Returns the stored list itself, so an edit by a caller changes it for every later caller.
	 */
	public ArrayList<Integer> get_ARRAY_EFFECT_PATTERN()
	{
		return ARRAY_EFFECT_PATTERN;
	}

	/**
	 * Returns the live nested list, indexed first by group and then by bar kind.
	 */
	public ArrayList<ArrayList<SubIndex>> get_ARRAY_ARRAY_ANI()
	{
		return ARRAY_BAR_ANI;
	}
}
