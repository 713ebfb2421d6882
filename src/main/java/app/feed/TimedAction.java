package app.feed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimedAction extends SharedSQLiteStatement
{
    public final int kind;

    /**
     * The kind value tells instances apart; ActionPair creates kinds 0 and 1.
     */
    public TimedAction(final RoomDatabase context, final int kind) {
        super(context);
        this.kind = kind;
    }

    /** Kind 0 stores a row (id, likesCount); kind 1 deletes the row of an id. */
    @Override
    protected String createQuery() {
        return kind == 0
                ? "INSERT OR REPLACE INTO `intercom_like` (`id`,`likesCount`) VALUES (?,?)"
                : "DELETE FROM `intercom_like` WHERE `id` = ?";
    }
}
