package com.meizu.flyme.media.news.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewsFullSmallVideoDao {

    /** Keeps the videos already stored; new ones are added. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insert(List<NewsFullSmallVideoEntity> videos);

    /** At most count videos of the channel added after time and not changed away, newest first. */
    @Query("SELECT * FROM small_videos WHERE articleChannelId = :channelId AND newsAddTime > :time"
            + " AND newsChangeTime <= 0 ORDER BY newsAddTime DESC LIMIT :count")
    List<NewsFullSmallVideoEntity> query(int count, long time, int channelId);

    @Query("UPDATE small_videos SET newsChangeTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setChanged(long time, long contentId, String cpEntityId, int cpId);

    @Query("UPDATE small_videos SET newsExposeTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setExposed(long time, long contentId, String cpEntityId, int cpId);

    @Query("UPDATE small_videos SET newsReadTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setRead(long time, long contentId, String cpEntityId, int cpId);
}
