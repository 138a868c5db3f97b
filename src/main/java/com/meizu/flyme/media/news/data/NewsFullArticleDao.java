package com.meizu.flyme.media.news.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The cached articles of the cards. A row belongs to an article channel, a keyword (sub-channel,
 * query and range) and a list kind (card or more list). Newest first means by newsAddTime, which
 * NewsFullManager assigns falling with the server's order.
 */
@Dao
public interface NewsFullArticleDao {

    @Query("SELECT COUNT(*) FROM articles")
    int size();

    @Query("DELETE FROM articles WHERE newsAddTime < :time")
    void deleteExpireData(long time);

    /** The row ids; -1 for an article already cached, which is kept as it is. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insert(List<NewsFullArticleEntity> articles);

    @Delete
    void delete(List<NewsFullArticleEntity> articles);

    @Query("SELECT * FROM articles ORDER BY newsAddTime DESC")
    List<NewsFullArticleEntity> queryALL();

    /** At most size articles added after time and not yet changed away, newest first. */
    @Query("SELECT * FROM articles WHERE articleChannelId = :channelId AND keyword = :keyword AND isMoreList = :moreList"
            + " AND newsAddTime > :time AND newsChangeTime <= 0 ORDER BY newsAddTime DESC LIMIT :size")
    List<NewsFullArticleEntity> query(int size, long time, int channelId, String keyword, boolean moreList);

    @Query("SELECT * FROM articles WHERE articleChannelId = :channelId AND keyword = :keyword AND isMoreList = :moreList"
            + " ORDER BY newsAddTime DESC LIMIT 1")
    NewsFullArticleEntity queryNewest(int channelId, String keyword, boolean moreList);

    /** Articles already changed away, the longest ago first: a change shows them again when nothing new is left. */
    @Query("SELECT * FROM articles WHERE articleChannelId = :channelId AND keyword = :keyword AND isMoreList = :moreList"
            + " AND newsChangeTime > 0 ORDER BY newsChangeTime ASC LIMIT :size")
    List<NewsFullArticleEntity> queryOldForChange(int size, int channelId, String keyword, boolean moreList);

    /** Articles already shown and not changed away, newest first. */
    @Query("SELECT * FROM articles WHERE articleChannelId = :channelId AND keyword = :keyword AND isMoreList = :moreList"
            + " AND newsExposeTime > 0 AND newsChangeTime <= 0 ORDER BY newsAddTime DESC LIMIT :size")
    List<NewsFullArticleEntity> queryOldForSlideMore(int size, int channelId, String keyword, boolean moreList);

    @Query("UPDATE articles SET newsChangeTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setChanged(long time, long contentId, String cpEntityId, int cpId);

    @Query("UPDATE articles SET newsExposeTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setExposed(long time, long contentId, String cpEntityId, int cpId);

    @Query("UPDATE articles SET newsReadTime = :time WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void setRead(long time, long contentId, String cpEntityId, int cpId);

    /** Makes an article fetched again count as recent. */
    @Query("UPDATE articles SET newsAddTime = :addTime WHERE contentId = :contentId AND cpEntityId = :cpEntityId AND cpId = :cpId")
    void updateExistData(long addTime, long contentId, String cpEntityId, int cpId);
}
