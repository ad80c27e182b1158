/*
 * Gathers symbol counts for a plan and returns them by category. add appends one entry.
 * getCategories returns the distinct categories, and getSymbolsByCategory filters the entries and
 * keeps their sorted order.
 */
package com.evravio.magicplan.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SymbolStats {
	
	private List<SymbolCount> symbolsStats;
	
	public class SymbolCount
	{
		public SymbolCount(String category, String symbol, int count)
		{
			this.category = category;
			this.symbol = symbol;
			this.count = count;
		}
		public String category;
		public String symbol;
		public int count;
	}
	
	/**
	 * The list is created before compute, so any add call during compute has a list to append to;
	 * sort then orders whatever is in it.
	 */
	public SymbolStats(Plan plan)
	{
		symbolsStats = new ArrayList<>();
		compute(plan);
		sort();
	}
	
    public native void compute(Plan mPlan);
	
	public void add(String category, String symbol, int count)
	{
		symbolsStats.add(new SymbolCount(category, symbol, count));
	}
	
	public List<String> getCategories()
	{
		// The HashSet removes duplicate categories, so the returned order is unspecified.
		Set<String> res = new HashSet<String>();
		for(SymbolCount symbol : symbolsStats)
			res.add(symbol.category);
		return new ArrayList<String>(res);
	}
	
	public List<SymbolCount> getSymbolsByCategory(String category)
	{
		List<SymbolCount> res = new ArrayList<SymbolCount>();
		for(SymbolCount symbol : symbolsStats)
			if(symbol.category.equals(category))
				res.add(symbol);
		return res;
	}

	public void sort()
	{
		Comparator<SymbolCount> comparator = new Comparator<SymbolCount>(){

			@Override
			public int compare(SymbolCount object1, SymbolCount object2) {
				return object1.symbol.compareTo(object2.symbol);
			}
		};
		
		// Collections.sort is stable, so entries with the same symbol name keep their insertion
		// order.
		Collections.sort(symbolsStats, comparator);
	}
}
