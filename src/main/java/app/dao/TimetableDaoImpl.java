/*
 * Provides timetable persistence on a Room database. Single-row writes go through statement
 * adapters built once in the constructor, and each write runs in its own transaction. Reads
 * acquire a RoomSQLiteQuery, map cursor columns into Timetable, TimetableTimeSlot or
 * ChatMessageTimetable objects, and release the query in a finally block. Full timetables are
 * assembled in two steps: parent rows are read first and their uuids are gathered into an ArrayMap
 * of empty lists, then fillTimeSlots fills those lists with one IN query. Dates are stored as Long
 * timestamps through DateConverter, and booleans are stored as 0 or 1.
 */
package app.dao;

import app.enums.ConstantMappings;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import app.converters.DateConverter;
import app.model.ChatMessageTimetable;
import app.model.Timetable;
import app.model.TimetableTimeSlot;
import app.model.full.TimetableFull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.collection.ArrayMap;

/**
 * All adapters and queries share __db. begin/endTransaction calls here nest inside any transaction
 * the caller already holds on the same thread.
 */
public final class TimetableDaoImpl extends TimetableDao {
   public final RoomDatabase __db;
   public final ChatMessageTimetableInsertAdapter __insertionAdapterOfChatMessageTimetable;
   public final EntityInsertionAdapter __insertionAdapterOfTimetable;
   public final EntityInsertionAdapter __insertionAdapterOfTimetableTimeSlot;
   public final ChatMessageTimetableDeleteAdapter __deletionAdapterOfChatMessageTimetable;
   public final TimetableDeleteAdapter __deletionAdapterOfTimetable;
   public final TimeSlotDeleteAdapter __deletionAdapterOfTimetableTimeSlot;
   public final EntityDeletionOrUpdateAdapter __updateAdapterOfTimetable;
   public final EntityDeletionOrUpdateAdapter __updateAdapterOfTimetableTimeSlot;
   public final DateConverter __dateConverter = new DateConverter();

   /**
    * Each adapter is created once and kept in a final field, so its compiled statement can be
    * shared across calls for the life of this DAO.
    */
   public TimetableDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfTimetable = new EntityInsertionAdapter(__db) {
         @Override
         public final String createQuery() {
            // Twelve columns and twelve placeholders. bind below must fill indices 1 to 12 in
            // exactly this column order, so adding a column means changing both places.
            return "INSERT OR REPLACE INTO `timetable` (`uuid`,`beginTimeColor`,`endTimeColor`,`nameColor`,`backgroundColor`,`separatorColor`,`arrowColor`,`countdownTimeColor`,`countdownNameColor`,`displayEndTimes`,`displayDates`,`hideWidgetAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement stmt, Object o) {
            Timetable value = (Timetable) o;
            // Each nullable text field goes through bindNull when it is null and through
            // bindString otherwise, so the column stores SQL NULL rather than text.
            if (value.uuid == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.uuid);
            }

            if (value.beginTimeColor == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.beginTimeColor);
            }

            if (value.endTimeColor == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.endTimeColor);
            }

            if (value.nameColor == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.nameColor);
            }

            if (value.backgroundColor == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.backgroundColor);
            }

            if (value.separatorColor == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.separatorColor);
            }

            if (value.arrowColor == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.arrowColor);
            }

            if (value.countdownTimeColor == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.countdownTimeColor);
            }

            if (value.countdownNameColor == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.countdownNameColor);
            }

            // Booleans are stored as integers, with true as 1 and false as 0. The read paths treat
            // any non-zero value as true.
            stmt.bindLong(10, (long)(value.displayEndTimes ? 1 : 0));
            stmt.bindLong(11, (long)(value.displayDates ? 1 : 0));
            // hideWidgetAt is turned into a Long timestamp, and a null result is stored as NULL in
            // column 12.
            Long _tmp = DateConverter.toTimestamp(value.hideWidgetAt);
            if (_tmp == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindLong(12, _tmp);
            }

         }
      };
      // Slot columns are uuid, timetableUuid, beginTime, endTime, name, description, countdownTo
      // and sortOrder. The slot update adapter below binds the same eight columns plus the key.
      this.__insertionAdapterOfTimetableTimeSlot = new EntityInsertionAdapter(__db) {
         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `timetable_time_slot` (`uuid`,`timetableUuid`,`beginTime`,`endTime`,`name`,`description`,`countdownTo`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement stmt, Object o) {
            TimetableTimeSlot value = (TimetableTimeSlot) o;
            if (value.uuid == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.uuid);
            }

            if (value.timetableUuid == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.timetableUuid);
            }

            // beginTime and endTime share one Long temporary but are converted separately. A null
            // date in either one writes NULL only into its own column.
            Long _tmp = DateConverter.toTimestamp(value.beginTime);
            if (_tmp == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindLong(3, _tmp);
            }

            _tmp = DateConverter.toTimestamp(value.endTime);
            if (_tmp == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, _tmp);
            }

            if (value.name == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.name);
            }

            if (value.description == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.description);
            }

            stmt.bindLong(7, (long)(value.countdownTo ? 1 : 0));
            // sortOrder is an int that is widened to long for binding. It is read back with
            // getInt.
            stmt.bindLong(8, (long)value.sortOrder);
         }
      };
      // The link-table adapter and the three delete adapters are named classes, each taking the
      // same database.
      this.__insertionAdapterOfChatMessageTimetable = new ChatMessageTimetableInsertAdapter(__db);
      this.__deletionAdapterOfTimetable = new TimetableDeleteAdapter(__db);
      this.__deletionAdapterOfTimetableTimeSlot = new TimeSlotDeleteAdapter(__db);
      this.__deletionAdapterOfChatMessageTimetable = new ChatMessageTimetableDeleteAdapter(__db);
      this.__updateAdapterOfTimetable = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public final String createQuery() {
            // With UPDATE OR ABORT, a constraint violation aborts this statement and undoes its
            // changes. uuid appears both in SET and in WHERE, so the key is rewritten with its own
            // value. An entity whose uuid is not in the table updates zero rows.
            return "UPDATE OR ABORT `timetable` SET `uuid` = ?,`beginTimeColor` = ?,`endTimeColor` = ?,`nameColor` = ?,`backgroundColor` = ?,`separatorColor` = ?,`arrowColor` = ?,`countdownTimeColor` = ?,`countdownNameColor` = ?,`displayEndTimes` = ?,`displayDates` = ?,`hideWidgetAt` = ? WHERE `uuid` = ?";
         }

         @Override
         public final void bind(SupportSQLiteStatement stmt, Object o) {
            Timetable value = (Timetable) o;
            if (value.uuid == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.uuid);
            }

            if (value.beginTimeColor == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.beginTimeColor);
            }

            if (value.endTimeColor == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.endTimeColor);
            }

            if (value.nameColor == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.nameColor);
            }

            if (value.backgroundColor == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.backgroundColor);
            }

            if (value.separatorColor == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.separatorColor);
            }

            if (value.arrowColor == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.arrowColor);
            }

            if (value.countdownTimeColor == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.countdownTimeColor);
            }

            if (value.countdownNameColor == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.countdownNameColor);
            }

            stmt.bindLong(10, (long)(value.displayEndTimes ? 1 : 0));
            stmt.bindLong(11, (long)(value.displayDates ? 1 : 0));
            Long _tmp = DateConverter.toTimestamp(value.hideWidgetAt);
            if (_tmp == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindLong(12, _tmp);
            }

            // Parameter 13 is the WHERE key, bound from the same uuid as parameter 1: twelve SET
            // values plus one key.
            if (value.uuid == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.uuid);
            }

         }
      };
      this.__updateAdapterOfTimetableTimeSlot = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public final String createQuery() {
            // Eight SET values plus the WHERE key give nine placeholders.
            return "UPDATE OR ABORT `timetable_time_slot` SET `uuid` = ?,`timetableUuid` = ?,`beginTime` = ?,`endTime` = ?,`name` = ?,`description` = ?,`countdownTo` = ?,`sortOrder` = ? WHERE `uuid` = ?";
         }

         @Override
         public final void bind(SupportSQLiteStatement stmt, Object o) {
            TimetableTimeSlot value = (TimetableTimeSlot) o;
            if (value.uuid == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.uuid);
            }

            if (value.timetableUuid == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.timetableUuid);
            }

            Long _tmp = DateConverter.toTimestamp(value.beginTime);
            if (_tmp == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindLong(3, _tmp);
            }

            _tmp = DateConverter.toTimestamp(value.endTime);
            if (_tmp == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, _tmp);
            }

            if (value.name == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.name);
            }

            if (value.description == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.description);
            }

            stmt.bindLong(7, (long)(value.countdownTo ? 1 : 0));
            stmt.bindLong(8, (long)value.sortOrder);
            // Parameter 9 repeats the uuid for the WHERE clause, so the row is matched on the
            // slot's current uuid.
            if (value.uuid == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.uuid);
            }

         }
      };
   }

   /**
    * The method first checks Room's rule against blocking calls inside a suspending transaction.
    * setTransactionSuccessful is reached only if handle returns, so on an exception endTransaction
    * rolls the delete back.
    */
   @Override
   public void deleteHeader(Timetable entry) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfTimetable.handle(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Removes one link row matched on both keys, using the same begin, mark successful and end
    * pattern as deleteHeader.
    */
   @Override
   public void deleteChatMessageTimetable(ChatMessageTimetable entry) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfChatMessageTimetable.handle(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Deletes one time slot by uuid only. A uuid with no row changes nothing and raises no error.
    */
   @Override
   public void deleteEntry(TimetableTimeSlot entry) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfTimetableTimeSlot.handle(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Returns the first link row for the chat message, or null when none exists. The query has no
    * ORDER BY, so if a message links to several timetables, which one comes first is not fixed.
    */
   @Override
   public ChatMessageTimetable findSlot(String chatMessageUuid) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_message_x_timetable WHERE chatMessageUuid = ?", 1);
      // The key is bound with no null branch, unlike the other lookups here, so callers pass a
      // non-null uuid.
      _statement.bindString(1, chatMessageUuid);

      this.__db.assertNotSuspendingTransaction();
      // false requests no in-memory copy, since this cursor is read once.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      ChatMessageTimetable _result;
      try {
         // getColumnIndexOrThrow fails at once if the result lacks an expected column, before any
         // row is read.
         int _cursorIndexOfChatMessageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageUuid");
         int _cursorIndexOfTimetableUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableUuid");
         // Only the first row is mapped, and any further rows are ignored.
         if (_cursor.moveToFirst()) {
            String _tmpChatMessageUuid;
            if (_cursor.isNull(_cursorIndexOfChatMessageUuid)) {
               _tmpChatMessageUuid = null;
            } else {
               _tmpChatMessageUuid = _cursor.getString(_cursorIndexOfChatMessageUuid);
            }

            String _tmpTimetableUuid;
            if (_cursor.isNull(_cursorIndexOfTimetableUuid)) {
               _tmpTimetableUuid = null;
            } else {
               _tmpTimetableUuid = _cursor.getString(_cursorIndexOfTimetableUuid);
            }

            _result = new ChatMessageTimetable(_tmpChatMessageUuid, _tmpTimetableUuid);
         } else {
            _result = null;
         }
      } finally {
         // Closing the cursor and releasing the pooled statement in finally happens even when
         // mapping throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Looks up one exact link pair. A null argument binds NULL, which never matches, so the result
    * is null.
    */
   @Override
   public ChatMessageTimetable findSlotByKeys(String chatMessageUuid, String timetableUuid) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_message_x_timetable WHERE chatMessageUuid = ? AND timetableUuid = ?", 2);
      if (chatMessageUuid == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, chatMessageUuid);
      }

      if (timetableUuid == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, timetableUuid);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      ChatMessageTimetable _result;
      try {
         int _cursorIndexOfChatMessageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageUuid");
         int _cursorIndexOfTimetableUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableUuid");
         if (_cursor.moveToFirst()) {
            String _tmpChatMessageUuid;
            if (_cursor.isNull(_cursorIndexOfChatMessageUuid)) {
               _tmpChatMessageUuid = null;
            } else {
               _tmpChatMessageUuid = _cursor.getString(_cursorIndexOfChatMessageUuid);
            }

            String _tmpTimetableUuid;
            if (_cursor.isNull(_cursorIndexOfTimetableUuid)) {
               _tmpTimetableUuid = null;
            } else {
               _tmpTimetableUuid = _cursor.getString(_cursorIndexOfTimetableUuid);
            }

            _result = new ChatMessageTimetable(_tmpChatMessageUuid, _tmpTimetableUuid);
         } else {
            _result = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public LiveData observeTimetablesForChatMessages(ArrayList<String> chatMessageUuids) {
      // One placeholder is appended per uuid. For example, three uuids give `in (?,?,?)` and bind
      // indices 1 to 3, while an empty list gives an empty IN list that SQLite accepts and that
      // matches nothing.
      StringBuilder _stringBuilder = ConstantMappings.newStringBuilder("SELECT * FROM  chat_message_x_timetable  WHERE chatMessageUuid in (");
      int _inputSize = chatMessageUuids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
      int _argIndex = 1;

      // _argIndex advances in the loop update, so the nth element binds at index n.
      for(Iterator<String> _iterator = chatMessageUuids.iterator(); _iterator.hasNext(); ++_argIndex) {
         String _item = _iterator.next();
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }
      }

      // The LiveData reruns ChatMessageGroupsQuery with this bound statement each time any of the
      // three listed tables is invalidated, and true asks Room to run it inside a transaction. The
      // statement is not released here, because the query keeps using it for later reruns.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"timetable_time_slot", "timetable", "chat_message_x_timetable"}, true, new ChatMessageGroupsQuery(this, _statement));
   }

   /**
    * Returns every link row for one timetable. The list is empty, not null, when nothing matches.
    */
   @Override
   public ArrayList<ChatMessageTimetable> findEntries(String timetableUuid) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_message_x_timetable WHERE timetableUuid = ?", 1);
      if (timetableUuid == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, timetableUuid);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      ArrayList<ChatMessageTimetable> _result;
      try {
         int _cursorIndexOfChatMessageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageUuid");
         int _cursorIndexOfTimetableUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableUuid");
         // The list is presized to the cursor's row count.
         _result = new ArrayList<>(_cursor.getCount());

         // Starting from position -1, moveToNext visits each row exactly once.
         while(_cursor.moveToNext()) {
            String _tmpChatMessageUuid;
            if (_cursor.isNull(_cursorIndexOfChatMessageUuid)) {
               _tmpChatMessageUuid = null;
            } else {
               _tmpChatMessageUuid = _cursor.getString(_cursorIndexOfChatMessageUuid);
            }

            String _tmpTimetableUuid;
            if (_cursor.isNull(_cursorIndexOfTimetableUuid)) {
               _tmpTimetableUuid = null;
            } else {
               _tmpTimetableUuid = _cursor.getString(_cursorIndexOfTimetableUuid);
            }

            ChatMessageTimetable _item = new ChatMessageTimetable(_tmpChatMessageUuid, _tmpTimetableUuid);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Reads one timetable and its slots inside a single transaction, so the parent query and the
    * slot query see the same data.
    */
   @Override
   public TimetableFull getTimetableFull(String timetableUuid) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timetable WHERE uuid = ?", 1);
      if (timetableUuid == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, timetableUuid);
      }

      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      TimetableFull _result;
      try {
         // true allows the cursor to be copied into memory. It is walked twice below, once to
         // collect keys and once to map the row.
         Cursor _cursor = DBUtil.query(this.__db, _statement, true);

         try {
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfBeginTimeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeColor");
            int _cursorIndexOfEndTimeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeColor");
            int _cursorIndexOfNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "nameColor");
            int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            int _cursorIndexOfSeparatorColor = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorColor");
            int _cursorIndexOfArrowColor = CursorUtil.getColumnIndexOrThrow(_cursor, "arrowColor");
            int _cursorIndexOfCountdownTimeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "countdownTimeColor");
            int _cursorIndexOfCountdownNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "countdownNameColor");
            int _cursorIndexOfDisplayEndTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "displayEndTimes");
            int _cursorIndexOfDisplayDates = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDates");
            int _cursorIndexOfHideWidgetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hideWidgetAt");
            // Maps each timetable uuid to an empty slot list that fillTimeSlots appends to.
            ArrayMap<String, ArrayList<TimetableTimeSlot>> _collectionTimeSlots = new ArrayMap<>();

            while(_cursor.moveToNext()) {
               // uuid is read with no null check in this key pass, so a NULL uuid becomes a null
               // key in the map.
               String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
               // The getOrDefault check keeps an existing list when a uuid repeats, so duplicate
               // keys share one list.
               if (_collectionTimeSlots.getOrDefault(_tmpKey, null) == null) {
                  _collectionTimeSlots.put(_tmpKey, new ArrayList<>());
               }
            }

            // The key pass left the cursor after the last row, so it is rewound before slots are
            // loaded and the row is mapped.
            _cursor.moveToPosition(-1);
            // Fills every list in _collectionTimeSlots with the slot rows of its timetable, inside
            // the open transaction.
            this.fillTimeSlots(_collectionTimeSlots);
            _result = null;
            // Only the first row becomes the result. With no matching row, _result stays null and
            // the transaction still commits.
            if (_cursor.moveToFirst()) {
               String _tmpUuid;
               if (_cursor.isNull(_cursorIndexOfUuid)) {
                  _tmpUuid = null;
               } else {
                  _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
               }

               String _tmpBeginTimeColor;
               if (_cursor.isNull(_cursorIndexOfBeginTimeColor)) {
                  _tmpBeginTimeColor = null;
               } else {
                  _tmpBeginTimeColor = _cursor.getString(_cursorIndexOfBeginTimeColor);
               }

               String _tmpEndTimeColor;
               if (_cursor.isNull(_cursorIndexOfEndTimeColor)) {
                  _tmpEndTimeColor = null;
               } else {
                  _tmpEndTimeColor = _cursor.getString(_cursorIndexOfEndTimeColor);
               }

               String _tmpNameColor;
               if (_cursor.isNull(_cursorIndexOfNameColor)) {
                  _tmpNameColor = null;
               } else {
                  _tmpNameColor = _cursor.getString(_cursorIndexOfNameColor);
               }

               String _tmpBackgroundColor;
               if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                  _tmpBackgroundColor = null;
               } else {
                  _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
               }

               String _tmpSeparatorColor;
               if (_cursor.isNull(_cursorIndexOfSeparatorColor)) {
                  _tmpSeparatorColor = null;
               } else {
                  _tmpSeparatorColor = _cursor.getString(_cursorIndexOfSeparatorColor);
               }

               String _tmpArrowColor;
               if (_cursor.isNull(_cursorIndexOfArrowColor)) {
                  _tmpArrowColor = null;
               } else {
                  _tmpArrowColor = _cursor.getString(_cursorIndexOfArrowColor);
               }

               String _tmpCountdownTimeColor;
               if (_cursor.isNull(_cursorIndexOfCountdownTimeColor)) {
                  _tmpCountdownTimeColor = null;
               } else {
                  _tmpCountdownTimeColor = _cursor.getString(_cursorIndexOfCountdownTimeColor);
               }

               String _tmpCountdownNameColor;
               if (_cursor.isNull(_cursorIndexOfCountdownNameColor)) {
                  _tmpCountdownNameColor = null;
               } else {
                  _tmpCountdownNameColor = _cursor.getString(_cursorIndexOfCountdownNameColor);
               }

               boolean _tmpDisplayEndTimes;
               // Any non-zero integer reads as true, not only 1.
               if (_cursor.getInt(_cursorIndexOfDisplayEndTimes) != 0) {
                  _tmpDisplayEndTimes = true;
               } else {
                  _tmpDisplayEndTimes = false;
               }

               boolean _tmpDisplayDates;
               if (_cursor.getInt(_cursorIndexOfDisplayDates) != 0) {
                  _tmpDisplayDates = true;
               } else {
                  _tmpDisplayDates = false;
               }

               Long _tmpHideWidgetAt;
               if (_cursor.isNull(_cursorIndexOfHideWidgetAt)) {
                  _tmpHideWidgetAt = null;
               } else {
                  _tmpHideWidgetAt = _cursor.getLong(_cursorIndexOfHideWidgetAt);
               }

               // The stored Long goes back to a Date through DateConverter, and a NULL column
               // passes null in.
               Date _tmpHideWidgetAt_1 = DateConverter.toDate(_tmpHideWidgetAt);
               Timetable _tmpTimetable = new Timetable(_tmpUuid, _tmpBeginTimeColor, _tmpEndTimeColor, _tmpNameColor, _tmpBackgroundColor, _tmpSeparatorColor, _tmpArrowColor, _tmpCountdownTimeColor, _tmpCountdownNameColor, _tmpDisplayEndTimes, _tmpDisplayDates, _tmpHideWidgetAt_1);
               // Looks up the list filled above by the same uuid. The empty-list fallback keeps
               // timeSlots non-null.
               ArrayList<TimetableTimeSlot> _tmpTimeSlotsCollection = _collectionTimeSlots.getOrDefault(_cursor.getString(_cursorIndexOfUuid), null);
               if (_tmpTimeSlotsCollection == null) {
                  _tmpTimeSlotsCollection = new ArrayList<>();
               }

               _result = new TimetableFull();
               _result.timetable = _tmpTimetable;
               _result.timeSlots = _tmpTimeSlotsCollection;
            }

            // The transaction is marked successful only after mapping finishes. If mapping throws,
            // endTransaction in the outer finally rolls it back.
            this.__db.setTransactionSuccessful();
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   /**
    * Returns all slots whose timetableUuid matches, in the order SQLite yields them. There is no
    * ORDER BY, so sortOrder is loaded but not applied, and an unmatched uuid gives an empty list.
    */
   @Override
   public ArrayList<TimetableTimeSlot> findEntriesBySemester(String timetableUuid) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timetable_time_slot WHERE timetableUuid = ?", 1);
      if (timetableUuid == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, timetableUuid);
      }

      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      ArrayList<TimetableTimeSlot> _result;
      try {
         Cursor _cursor = DBUtil.query(this.__db, _statement, false);

         try {
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfTimetableUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableUuid");
            int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCountdownTo = CursorUtil.getColumnIndexOrThrow(_cursor, "countdownTo");
            int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
               String _tmpUuid;
               if (_cursor.isNull(_cursorIndexOfUuid)) {
                  _tmpUuid = null;
               } else {
                  _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
               }

               String _tmpTimetableUuid;
               if (_cursor.isNull(_cursorIndexOfTimetableUuid)) {
                  _tmpTimetableUuid = null;
               } else {
                  _tmpTimetableUuid = _cursor.getString(_cursorIndexOfTimetableUuid);
               }

               Long _tmpBeginTime;
               if (_cursor.isNull(_cursorIndexOfBeginTime)) {
                  _tmpBeginTime = null;
               } else {
                  _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
               }

               // Each stored timestamp, NULL included, is passed to DateConverter.toDate as a Long
               // or null.
               Date _tmpBeginTime_1 = DateConverter.toDate(_tmpBeginTime);
               Long _tmpEndTime;
               if (_cursor.isNull(_cursorIndexOfEndTime)) {
                  _tmpEndTime = null;
               } else {
                  _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
               }

               Date _tmpEndTime_1 = DateConverter.toDate(_tmpEndTime);
               String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }

               String _tmpDescription;
               if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
               } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
               }

               boolean _tmpCountdownTo;
               // countdownTo and sortOrder are read with no NULL check, unlike the text and date
               // columns.
               if (_cursor.getInt(_cursorIndexOfCountdownTo) != 0) {
                  _tmpCountdownTo = true;
               } else {
                  _tmpCountdownTo = false;
               }

               int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
               TimetableTimeSlot _item = new TimetableTimeSlot(_tmpUuid, _tmpTimetableUuid, _tmpBeginTime_1, _tmpEndTime_1, _tmpName, _tmpDescription, _tmpCountdownTo, _tmpSortOrder);
               _result.add(_item);
            }

            this.__db.setTransactionSuccessful();
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   /**
    * Uses the same column mapping as getTimetableFull but loads no slots and opens no transaction.
    * Returns null when no row has the uuid.
    */
   @Override
   public Timetable findHeader(String timetableUuid) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timetable WHERE uuid = ?", 1);
      if (timetableUuid == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, timetableUuid);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      Timetable _result;
      try {
         int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         int _cursorIndexOfBeginTimeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeColor");
         int _cursorIndexOfEndTimeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeColor");
         int _cursorIndexOfNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "nameColor");
         int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
         int _cursorIndexOfSeparatorColor = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorColor");
         int _cursorIndexOfArrowColor = CursorUtil.getColumnIndexOrThrow(_cursor, "arrowColor");
         int _cursorIndexOfCountdownTimeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "countdownTimeColor");
         int _cursorIndexOfCountdownNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "countdownNameColor");
         int _cursorIndexOfDisplayEndTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "displayEndTimes");
         int _cursorIndexOfDisplayDates = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDates");
         int _cursorIndexOfHideWidgetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hideWidgetAt");
         if (_cursor.moveToFirst()) {
            String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
               _tmpUuid = null;
            } else {
               _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }

            String _tmpBeginTimeColor;
            if (_cursor.isNull(_cursorIndexOfBeginTimeColor)) {
               _tmpBeginTimeColor = null;
            } else {
               _tmpBeginTimeColor = _cursor.getString(_cursorIndexOfBeginTimeColor);
            }

            String _tmpEndTimeColor;
            if (_cursor.isNull(_cursorIndexOfEndTimeColor)) {
               _tmpEndTimeColor = null;
            } else {
               _tmpEndTimeColor = _cursor.getString(_cursorIndexOfEndTimeColor);
            }

            String _tmpNameColor;
            if (_cursor.isNull(_cursorIndexOfNameColor)) {
               _tmpNameColor = null;
            } else {
               _tmpNameColor = _cursor.getString(_cursorIndexOfNameColor);
            }

            String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
               _tmpBackgroundColor = null;
            } else {
               _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }

            String _tmpSeparatorColor;
            if (_cursor.isNull(_cursorIndexOfSeparatorColor)) {
               _tmpSeparatorColor = null;
            } else {
               _tmpSeparatorColor = _cursor.getString(_cursorIndexOfSeparatorColor);
            }

            String _tmpArrowColor;
            if (_cursor.isNull(_cursorIndexOfArrowColor)) {
               _tmpArrowColor = null;
            } else {
               _tmpArrowColor = _cursor.getString(_cursorIndexOfArrowColor);
            }

            String _tmpCountdownTimeColor;
            if (_cursor.isNull(_cursorIndexOfCountdownTimeColor)) {
               _tmpCountdownTimeColor = null;
            } else {
               _tmpCountdownTimeColor = _cursor.getString(_cursorIndexOfCountdownTimeColor);
            }

            String _tmpCountdownNameColor;
            if (_cursor.isNull(_cursorIndexOfCountdownNameColor)) {
               _tmpCountdownNameColor = null;
            } else {
               _tmpCountdownNameColor = _cursor.getString(_cursorIndexOfCountdownNameColor);
            }

            boolean _tmpDisplayEndTimes;
            if (_cursor.getInt(_cursorIndexOfDisplayEndTimes) != 0) {
               _tmpDisplayEndTimes = true;
            } else {
               _tmpDisplayEndTimes = false;
            }

            boolean _tmpDisplayDates;
            if (_cursor.getInt(_cursorIndexOfDisplayDates) != 0) {
               _tmpDisplayDates = true;
            } else {
               _tmpDisplayDates = false;
            }

            Long _tmpHideWidgetAt;
            if (_cursor.isNull(_cursorIndexOfHideWidgetAt)) {
               _tmpHideWidgetAt = null;
            } else {
               _tmpHideWidgetAt = _cursor.getLong(_cursorIndexOfHideWidgetAt);
            }

            Date _tmpHideWidgetAt_1 = DateConverter.toDate(_tmpHideWidgetAt);
            _result = new Timetable(_tmpUuid, _tmpBeginTimeColor, _tmpEndTimeColor, _tmpNameColor, _tmpBackgroundColor, _tmpSeparatorColor, _tmpArrowColor, _tmpCountdownTimeColor, _tmpCountdownNameColor, _tmpDisplayEndTimes, _tmpDisplayDates, _tmpHideWidgetAt_1);
         } else {
            _result = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Inserts or replaces only the timetable row. Its time slots are not written here.
    */
   @Override
   public void insertHeader(Timetable entry) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfTimetable.insert(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Runs the inherited write logic inside one transaction, so writes it makes on this database
    * commit or roll back together. Unlike the single-row methods, no
    * assertNotSuspendingTransaction check comes first.
    */
   @Override
   public void insertTimetableFull(TimetableFull entry) {
      this.__db.beginTransaction();

      try {
         super.insertTimetableFull(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Despite its name, this uses the INSERT OR REPLACE adapter. A link that does not exist yet is
    * created rather than ignored.
    */
   @Override
   public void updateSlot(ChatMessageTimetable entry) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfChatMessageTimetable.insert(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * A slot that clashes with an existing key replaces it: SQLite removes the old row and inserts
    * the new one.
    */
   @Override
   public void insertEntry(TimetableTimeSlot entry) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfTimetableTimeSlot.insert(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Uses UPDATE OR ABORT matched on uuid. Unlike insertHeader, a timetable that is not yet stored
    * is not created.
    */
   @Override
   public void updateHeader(Timetable entry) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfTimetable.handle(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Applies the same transaction wrapper as insertTimetableFull around the inherited sync logic.
    * An exception skips setTransactionSuccessful, so the whole sync rolls back.
    */
   @Override
   public void syncTimetableFull(TimetableFull entry) {
      this.__db.beginTransaction();

      try {
         super.syncTimetableFull(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Updates one slot matched on uuid. Zero rows change if that uuid is not present.
    */
   @Override
   public void updateEntry(TimetableTimeSlot entry) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfTimetableTimeSlot.handle(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * For each timetable uuid key, appends to the caller's list a TimetableFull built from the
    * matching timetable row, with its slots loaded as a second step. It opens no transaction of
    * its own, so keeping the two queries consistent is left to the caller.
    */
   public void fillTimetableSlots(ArrayMap<String, ArrayList<TimetableFull>> __mapTimetableFull) {
      Set<String> __mapKeySet = __mapTimetableFull.keySet();
      // An empty map returns at once without querying.
      if (!__mapKeySet.isEmpty()) {
         // SQLite limits the number of bound variables, so large key sets are queried in chunks of 999
         if (__mapTimetableFull.size() > 999) {
            // Worked example: 2500 keys lead to recursive calls with 999, 999 and then 502
            // entries. keyAt and valueAt pass the caller's own lists, so each chunk fills them
            // directly.
            ArrayMap<String, ArrayList<TimetableFull>> __tmpInnerMap = new ArrayMap<>(999);
            int __tmpLimit = __mapTimetableFull.size();
            int __tmpIndex = 0;
            int __tmpMapIndex = 0;

            while (__tmpIndex < __tmpLimit) {
               __tmpInnerMap.put(__mapTimetableFull.keyAt(__tmpIndex), __mapTimetableFull.valueAt(__tmpIndex));
               ++__tmpIndex;
               if (++__tmpMapIndex == 999) {
                  this.fillTimetableSlots(__tmpInnerMap);
                  __tmpInnerMap = new ArrayMap<>(999);
                  __tmpMapIndex = 0;
               }
            }

            // Sends the final partial chunk. When the size is an exact multiple of 999, such as
            // 1998, the counter is 0 and no extra call is made.
            if (__tmpMapIndex > 0) {
               this.fillTimetableSlots(__tmpInnerMap);
            }

            // Returning here means the query below only ever runs for maps of 999 keys or fewer.
            return;
         }

         // Naming the columns explicitly fixes their positions, which the mapping below reads by
         // index.
         StringBuilder _stringBuilder = ConstantMappings.newStringBuilder("SELECT `uuid`,`beginTimeColor`,`endTimeColor`,`nameColor`,`backgroundColor`,`separatorColor`,`arrowColor`,`countdownTimeColor`,`countdownNameColor`,`displayEndTimes`,`displayDates`,`hideWidgetAt` FROM `timetable` WHERE `uuid` IN (");
         int _inputSize = __mapKeySet.size();
         StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
         // The parameter count equals the key count, which is at most 999 here.
         RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
         int _argIndex = 1;

         for(Iterator<String> _iterator = __mapKeySet.iterator(); _iterator.hasNext(); ++_argIndex) {
            String _item = _iterator.next();
            if (_item == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, _item);
            }
         }

         // true allows an in-memory copy, because this cursor is also walked twice.
         Cursor _cursor = DBUtil.query(this.__db, _stmt, true);

         try {
            // getColumnIndex returns -1 instead of throwing, and in that case no list is filled.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
            if (_itemKeyIndex != -1) {
               ArrayMap<String, ArrayList<TimetableTimeSlot>> _collectionTimeSlots_1 = new ArrayMap<>();

               while(_cursor.moveToNext()) {
                  // Column 0 is uuid because of the SELECT order, so it holds the same value as
                  // _itemKeyIndex.
                  String _tmpKey = _cursor.getString(0);
                  if (_collectionTimeSlots_1.getOrDefault(_tmpKey, null) == null) {
                     _collectionTimeSlots_1.put(_tmpKey, new ArrayList<>());
                  }
               }

               _cursor.moveToPosition(-1);
               // Slots for every timetable in this chunk are loaded with one more IN query before
               // any TimetableFull is built.
               this.fillTimeSlots(_collectionTimeSlots_1);

               while(_cursor.moveToNext()) {
                  String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                  // Rows whose uuid is not a key of the map are skipped.
                  ArrayList<TimetableFull> _tmpRelation = __mapTimetableFull.getOrDefault(_tmpKey_1, null);
                  if (_tmpRelation != null) {
                     String _tmpUuid;
                     // Fixed indices 0 to 11 follow the SELECT column list above, so reordering
                     // that list requires changing these reads.
                     if (_cursor.isNull(0)) {
                        _tmpUuid = null;
                     } else {
                        _tmpUuid = _cursor.getString(0);
                     }

                     String _tmpBeginTimeColor;
                     if (_cursor.isNull(1)) {
                        _tmpBeginTimeColor = null;
                     } else {
                        _tmpBeginTimeColor = _cursor.getString(1);
                     }

                     String _tmpEndTimeColor;
                     if (_cursor.isNull(2)) {
                        _tmpEndTimeColor = null;
                     } else {
                        _tmpEndTimeColor = _cursor.getString(2);
                     }

                     String _tmpNameColor;
                     if (_cursor.isNull(3)) {
                        _tmpNameColor = null;
                     } else {
                        _tmpNameColor = _cursor.getString(3);
                     }

                     String _tmpBackgroundColor;
                     if (_cursor.isNull(4)) {
                        _tmpBackgroundColor = null;
                     } else {
                        _tmpBackgroundColor = _cursor.getString(4);
                     }

                     String _tmpSeparatorColor;
                     if (_cursor.isNull(5)) {
                        _tmpSeparatorColor = null;
                     } else {
                        _tmpSeparatorColor = _cursor.getString(5);
                     }

                     String _tmpArrowColor;
                     if (_cursor.isNull(6)) {
                        _tmpArrowColor = null;
                     } else {
                        _tmpArrowColor = _cursor.getString(6);
                     }

                     String _tmpCountdownTimeColor;
                     if (_cursor.isNull(7)) {
                        _tmpCountdownTimeColor = null;
                     } else {
                        _tmpCountdownTimeColor = _cursor.getString(7);
                     }

                     String _tmpCountdownNameColor;
                     if (_cursor.isNull(8)) {
                        _tmpCountdownNameColor = null;
                     } else {
                        _tmpCountdownNameColor = _cursor.getString(8);
                     }

                     boolean _tmpDisplayEndTimes;
                     if (_cursor.getInt(9) != 0) {
                        _tmpDisplayEndTimes = true;
                     } else {
                        _tmpDisplayEndTimes = false;
                     }

                     boolean _tmpDisplayDates;
                     if (_cursor.getInt(10) != 0) {
                        _tmpDisplayDates = true;
                     } else {
                        _tmpDisplayDates = false;
                     }

                     Long _tmpHideWidgetAt;
                     if (_cursor.isNull(11)) {
                        _tmpHideWidgetAt = null;
                     } else {
                        _tmpHideWidgetAt = _cursor.getLong(11);
                     }

                     Date _tmpHideWidgetAt_1 = DateConverter.toDate(_tmpHideWidgetAt);
                     Timetable _tmpTimetable = new Timetable(_tmpUuid, _tmpBeginTimeColor, _tmpEndTimeColor, _tmpNameColor, _tmpBackgroundColor, _tmpSeparatorColor, _tmpArrowColor, _tmpCountdownTimeColor, _tmpCountdownNameColor, _tmpDisplayEndTimes, _tmpDisplayDates, _tmpHideWidgetAt_1);
                     // Slots are fetched by the same uuid in column 0. A missing entry falls back
                     // to an empty list, so timeSlots is never null.
                     ArrayList<TimetableTimeSlot> _tmpTimeSlotsCollection_1 = _collectionTimeSlots_1.getOrDefault(_cursor.getString(0), null);
                     if (_tmpTimeSlotsCollection_1 == null) {
                        _tmpTimeSlotsCollection_1 = new ArrayList<>();
                     }

                     TimetableFull _item_1 = new TimetableFull();
                     _item_1.timetable = _tmpTimetable;
                     _item_1.timeSlots = _tmpTimeSlotsCollection_1;
                     // Each row adds a fresh TimetableFull, so a uuid appearing in several rows
                     // yields several entries in the same list.
                     _tmpRelation.add(_item_1);
                  }
               }
            }
         } finally {
            _cursor.close();
         }

      }
   }

   /**
    * Appends to each list in the map the slot rows whose timetableUuid equals that list's key,
    * using one IN query per chunk of at most 999 keys. Existing list contents are kept, so calling
    * it twice with the same lists duplicates the slots.
    */
   public void fillTimeSlots(ArrayMap<String, ArrayList<TimetableTimeSlot>> __mapTimetableSlot) {
      Set<String> __mapKeySet = __mapTimetableSlot.keySet();
      if (!__mapKeySet.isEmpty()) {
         // SQLite limits the number of bound variables, so large key sets are queried in chunks of 999
         if (__mapTimetableSlot.size() > 999) {
            ArrayMap<String, ArrayList<TimetableTimeSlot>> __tmpInnerMap = new ArrayMap<>(999);
            int __tmpLimit = __mapTimetableSlot.size();
            int __tmpIndex = 0;
            int __tmpMapIndex = 0;

            while (__tmpIndex < __tmpLimit) {
               __tmpInnerMap.put(__mapTimetableSlot.keyAt(__tmpIndex), __mapTimetableSlot.valueAt(__tmpIndex));
               ++__tmpIndex;
               // Chunks the keys the same way as fillTimetableSlots. For example, 1000 keys give
               // calls of 999 and 1.
               if (++__tmpMapIndex == 999) {
                  this.fillTimeSlots(__tmpInnerMap);
                  __tmpInnerMap = new ArrayMap<>(999);
                  __tmpMapIndex = 0;
               }
            }

            if (__tmpMapIndex > 0) {
               this.fillTimeSlots(__tmpInnerMap);
            }

            return;
         }

         // There is no ORDER BY, so slots arrive in SQLite's order rather than by sortOrder.
         StringBuilder _stringBuilder = ConstantMappings.newStringBuilder("SELECT `uuid`,`timetableUuid`,`beginTime`,`endTime`,`name`,`description`,`countdownTo`,`sortOrder` FROM `timetable_time_slot` WHERE `timetableUuid` IN (");
         int _inputSize = __mapKeySet.size();
         StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
         RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
         int _argIndex = 1;

         for(Iterator<String> _iterator = __mapKeySet.iterator(); _iterator.hasNext(); ++_argIndex) {
            String _item = _iterator.next();
            if (_item == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, _item);
            }
         }

         // false requests no copy, since this cursor is read in a single pass.
         Cursor _cursor = DBUtil.query(this.__db, _stmt, false);

         try {
            // -1 means the timetableUuid column is missing, and then nothing is appended.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "timetableUuid");
            if (_itemKeyIndex != -1) {
               while(_cursor.moveToNext()) {
                  // The key is found by name here, though it sits at index 1 of the projection.
                  String _tmpKey = _cursor.getString(_itemKeyIndex);
                  ArrayList<TimetableTimeSlot> _tmpRelation = __mapTimetableSlot.getOrDefault(_tmpKey, null);
                  if (_tmpRelation != null) {
                     String _tmpUuid;
                     // Fixed indices 0 to 7 follow the SELECT column list.
                     if (_cursor.isNull(0)) {
                        _tmpUuid = null;
                     } else {
                        _tmpUuid = _cursor.getString(0);
                     }

                     String _tmpTimetableUuid;
                     if (_cursor.isNull(1)) {
                        _tmpTimetableUuid = null;
                     } else {
                        _tmpTimetableUuid = _cursor.getString(1);
                     }

                     Long _tmpBeginTime;
                     if (_cursor.isNull(2)) {
                        _tmpBeginTime = null;
                     } else {
                        _tmpBeginTime = _cursor.getLong(2);
                     }

                     Date _tmpBeginTime_1 = DateConverter.toDate(_tmpBeginTime);
                     Long _tmpEndTime;
                     if (_cursor.isNull(3)) {
                        _tmpEndTime = null;
                     } else {
                        _tmpEndTime = _cursor.getLong(3);
                     }

                     Date _tmpEndTime_1 = DateConverter.toDate(_tmpEndTime);
                     String _tmpName;
                     if (_cursor.isNull(4)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(4);
                     }

                     String _tmpDescription;
                     if (_cursor.isNull(5)) {
                        _tmpDescription = null;
                     } else {
                        _tmpDescription = _cursor.getString(5);
                     }

                     boolean _tmpCountdownTo;
                     if (_cursor.getInt(6) != 0) {
                        _tmpCountdownTo = true;
                     } else {
                        _tmpCountdownTo = false;
                     }

                     int _tmpSortOrder = _cursor.getInt(7);
                     TimetableTimeSlot _item_1 = new TimetableTimeSlot(_tmpUuid, _tmpTimetableUuid, _tmpBeginTime_1, _tmpEndTime_1, _tmpName, _tmpDescription, _tmpCountdownTo, _tmpSortOrder);
                     // Results reach the caller only by being appended to the list it supplied,
                     // since this method returns nothing.
                     _tmpRelation.add(_item_1);
                  }
               }
            }
         } finally {
            _cursor.close();
         }

      }
   }
}
