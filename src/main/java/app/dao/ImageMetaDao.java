/*
 * Maps ImageMeta objects to and from rows of the image_meta table through Room. The constructor
 * builds three adapters once: insert-or-replace, update and delete. The two finders run SELECTs
 * and rebuild ImageMeta objects from cursor columns. Every path encodes the ImageKey as a string
 * through the shared imageKeyConverter and updatedAt as a nullable long through dateConverter, so
 * stored values and query parameters use the same form. Each write, and the multi-key read, runs
 * inside a transaction that commits only if the work finishes without throwing.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.converters.ImageKeyConverter;
import app.enums.ConstantMappings;
import app.model.ImageMeta;
import app.triggers.ImageKey;
import app.converters.DateConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ImageMetaDao implements QuestionDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * One converter instance of each kind serves all three adapters and both finders, so a key is
     * encoded the same way when written and when searched for.
     */
    public final ImageKeyConverter imageKeyConverter = new ImageKeyConverter();
    public final DateConverter dateConverter = new DateConverter();

    public ImageMetaDao(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // On a uniqueness conflict SQLite deletes the clashing row and inserts this one,
                // which is what lets upsert both create and overwrite.
                return "INSERT OR REPLACE INTO `image_meta` (`imageKey`,`width`,`height`,`format`,`imagePath`,`updatedAt`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                ImageMeta imageMeta = (ImageMeta) item;
                // A null converted key is bound as SQL NULL rather than skipped, so the parameter
                // positions 1 to 6 always line up with the column list.
                String key = ImageMetaDao.this.imageKeyConverter.fromImageKey(imageMeta.imageKey);
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                // Width and height are bound directly with no null branch, unlike the key, format,
                // path and date columns.
                statement.bindLong(2, imageMeta.width);
                statement.bindLong(3, imageMeta.height);
                if (imageMeta.format == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, imageMeta.format);
                }
                if (imageMeta.imagePath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageMeta.imagePath);
                }
                // A null updatedAt becomes a null timestamp and is stored as NULL; otherwise the
                // Date is stored as the long the converter returns.
                Long timestamp = dateConverter.toTimestamp(imageMeta.updatedAt);
                if (timestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, timestamp.longValue());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement, and the enclosing
                // transaction in update is then ended without being marked successful.
                return "UPDATE OR ABORT `image_meta` SET `imageKey` = ?,`width` = ?,`height` = ?,`format` = ?,`imagePath` = ?,`updatedAt` = ? WHERE `imageKey` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                ImageMeta imageMeta = (ImageMeta) item;
                String key = ImageMetaDao.this.imageKeyConverter.fromImageKey(imageMeta.imageKey);
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                statement.bindLong(2, imageMeta.width);
                statement.bindLong(3, imageMeta.height);
                if (imageMeta.format == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, imageMeta.format);
                }
                if (imageMeta.imagePath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageMeta.imagePath);
                }
                Long timestamp = dateConverter.toTimestamp(imageMeta.updatedAt);
                if (timestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, timestamp.longValue());
                }
                // Parameter 7 re-encodes the same key used for parameter 1, so the WHERE clause
                // finds the row by the object's own key; if no row has that key, nothing changes.
                String whereKey = ImageMetaDao.this.imageKeyConverter.fromImageKey(imageMeta.imageKey);
                if (whereKey == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, whereKey);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public final String createQuery() {
                return "DELETE FROM `image_meta` WHERE `imageKey` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                ImageMeta imageMeta = (ImageMeta) item;
                // Only the key is bound, so the delete matches on imageKey alone and ignores the
                // object's other fields.
                String key = ImageMetaDao.this.imageKeyConverter.fromImageKey(imageMeta.imageKey);
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
            }
        };
    }

    @Override
    public final ImageMeta findByKey(final ImageKey imageKey) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM image_meta where imageKey = ?", 1);
        String key = this.imageKeyConverter.fromImageKey(imageKey);
        // Binding NULL here yields `imageKey = NULL`, which SQL never treats as true, so a key
        // that converts to null always gives a null result.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        // Room's guard against this blocking call being made inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageKey");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            ImageMeta imageMeta = null;
            // Only the first row is read; an empty result leaves imageMeta null, which is what the
            // caller receives.
            if (cursor.moveToFirst()) {
                String string = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                // Constructor arguments follow the column order key, width, height, format, path,
                // date; nullable text and the timestamp are checked with isNull first, so stored
                // NULLs come back as null.
                imageMeta = new ImageMeta(this.imageKeyConverter.toImageKey(string), cursor.getLong(widthIndex), cursor.getLong(heightIndex), cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), this.dateConverter.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex))));
            }
            return imageMeta;
        } finally {
            // Closing the cursor and returning the pooled query happen even if reading a column
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList findByImageKeys(List list) {
        StringBuilder newStringBuilder = ConstantMappings.newStringBuilder("SELECT * FROM image_meta where imageKey in (");
        int size = list.size();
        // For a list of three keys the SQL becomes `... imageKey in (?,?,?)`, and the loop below
        // binds indices 1, 2 and 3 in list order.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 0);
        int i = 1;
        // Parameter indices are 1-based, hence i starts at 1 and advances once per element,
        // including for null keys bound as NULL.
        for (ImageKey imageKey : (List<ImageKey>) list) {
            String key = this.imageKeyConverter.fromImageKey(imageKey);
            if (key == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, key);
            }
            i++;
        }
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.db, query, false);
            try {
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageKey");
                int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                // The list is pre-sized to the row count; rows come back in database order, not
                // the order of the input keys, and a key listed twice still matches its row once.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String string = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                    arrayList.add(new ImageMeta(this.imageKeyConverter.toImageKey(string), cursor.getLong(widthIndex), cursor.getLong(heightIndex), cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), this.dateConverter.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)))));
                }
                // Marked successful before returning; the outer finally's endTransaction then
                // commits, and an exception skips this line so the transaction ends without
                // commit.
                this.db.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final void delete(ImageMeta imageMeta) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so deleting an object whose key has
            // no row is not reported as an error.
            this.deleteAdapter.handle(imageMeta);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final void upsert(ImageMeta imageMeta) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The insert adapter's OR REPLACE statement does the upsert; the transaction wraps the
            // single statement.
            this.insertAdapter.insert(imageMeta);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final void update(ImageMeta imageMeta) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Like delete, the count of updated rows is dropped, so updating a missing row
            // silently does nothing.
            this.updateAdapter.handle(imageMeta);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
