/*
 * Holds room counts plus area, volume and perimeter totals given at construction; every field is
 * public and mutable, and none is checked.
 */
package com.evravio.magicplan.core.model;

public class Stats {
  public int bedrooms;
  public int bathrooms;
  public int toilets;
  public int offices;
  public int conferences;
  public int rooms;
  public int windows;
  public double areaSum;
  public double areaWithInteriorWallsOnly;
  public double volume;
  public double perimeter;

  public Stats(int bedrooms, int bathrooms, int toilets, int offices, int conferences, int rooms, int windows, double areaSum, double areaWalls, double volume, double perimeter) {
    this.bedrooms = bedrooms;
    this.bathrooms = bathrooms;
    this.toilets = toilets;
    this.offices = offices;
    this.conferences = conferences;
    this.rooms = rooms;
    this.windows = windows;
    this.areaSum = areaSum;
    // The constructor's areaWalls argument is stored under this longer field name.
    this.areaWithInteriorWallsOnly = areaWalls;
    this.volume = volume;
    this.perimeter = perimeter;
  }
}
