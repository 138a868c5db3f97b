package com.meizu.flyme.media.news.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewsFullManualArticleDao {

    @Query("DELETE FROM manual_articles WHERE articleChannelId = :channelId")
    void deleteAll(int channelId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<NewsFullManualArticleEntity> articles);

    /** The channel's manual articles in the order of their positions. */
    @Query("SELECT * FROM manual_articles WHERE articleChannelId = :channelId ORDER BY manualPosition ASC")
    List<NewsFullManualArticleEntity> queryAll(int channelId);

    @Query("SELECT * FROM manual_articles WHERE articleChannelId = :channelId AND newsExposeTime > 0")
    List<NewsFullManualArticleEntity> queryExposed(int channelId);

    @Query("UPDATE manual_articles SET newsChangeTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setChanged(long time, long contentId, String cpEntityId, int cpId);

    @Query("UPDATE manual_articles SET newsExposeTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setExposed(long time, long contentId, String cpEntityId, int cpId);

    @Query("UPDATE manual_articles SET newsReadTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setRead(long time, long contentId, String cpEntityId, int cpId);
}
