package com.meizu.flyme.media.news.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface NewsFullConfigDao {

    /** Keeps an existing row of the channel; delete first to replace it. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(NewsFullConfigEntity entity);

    @Query("DELETE FROM config WHERE articleChannelId = :articleChannelId")
    void delete(int articleChannelId);

    @Query("SELECT * FROM config WHERE articleChannelId = :articleChannelId LIMIT 1")
    NewsFullConfigEntity query(int articleChannelId);

    @Query("SELECT COUNT(*) FROM config")
    int size();
}
