package com.meizu.flyme.media.news.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewsLiteTopicDao {

    @Query("SELECT COUNT(*) FROM topics")
    int size();

    @Query("DELETE FROM topics WHERE newsAddTime < :time")
    void deleteExpireData(long time);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insert(List<NewsLiteTopicEntity> topics);

    @Delete
    void delete(List<NewsLiteTopicEntity> topics);

    /** The newest limit topics. */
    @Query("SELECT * FROM topics ORDER BY newsAddTime DESC LIMIT :limit")
    List<NewsLiteTopicEntity> query(int limit);

    @Query("UPDATE topics SET newsChangeTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setChanged(long time, long contentId, String cpEntityId, int cpId);

    @Query("UPDATE topics SET newsExposeTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setExposed(long time, long contentId, String cpEntityId, int cpId);

    @Query("UPDATE topics SET newsReadTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setRead(long time, long contentId, String cpEntityId, int cpId);
}
