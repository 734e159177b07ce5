/*
 * Room access to the cached track points: read one user's day, or add a batch.
 */
package com.hc.friendtrack.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hc.friendtrack.data.entity.LatlngPoint;

import java.util.List;

@Dao
public interface LatlngPointDao {

    /**
     * Rows come back in insertion order, since id is generated ascending; a user or day with no
     * rows gives an empty list.
     */
    @Query("SELECT * FROM LatlngPoint WHERE username = :username AND date = :date ORDER BY id")
    List<LatlngPoint> findList(String username, String date);

    /**
     * Room runs the batch in one transaction under the default ABORT rule, so one failing row
     * inserts none.
     */
    @Insert
    void insert(List<LatlngPoint> points);
}
