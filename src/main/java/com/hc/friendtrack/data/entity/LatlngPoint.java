/*
 * Room maps this class to a table named LatlngPoint, the name the DAO's query uses.
 */
package com.hc.friendtrack.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One cached track point of a user on a day (yyyy-MM-dd). */
@Entity
public class LatlngPoint {
    /**
     * Leave id at 0 when inserting, so Room assigns the next one.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String username;
    public String date;
    public double lat;
    public double lng;
}
