/*
 * Stores four int values in constructor order; get accepts positions 0 to 3, and getArray returns
 * the internal list itself.
 */
package com.dalreno.screen.resource.object;

import java.util.ArrayList;

public class SubIndex {
	
	private ArrayList <Integer>ARRAY_ANI = new ArrayList();
	
	public SubIndex(int img01, int img02, int img03, int img04){
		ARRAY_ANI.add(img01);
		ARRAY_ANI.add(img02);
		ARRAY_ANI.add(img03);
		ARRAY_ANI.add(img04);
	}
	
	public int get(int i){
		return ARRAY_ANI.get(i);
	}
	
	public ArrayList<Integer> getArray(){
		return ARRAY_ANI;
	}
}
