/*
 * Defines the Room database that hands out one DAO per data area and builds the on-disk database
 * file with its full upgrade path. Callers reach the DAOs through the abstract accessors, which
 * Room implements in generated code. The companion's create builds a new instance with every
 * schema migration from version 1 up to 53, and a separate volatile field can hold a shared
 * instance.
 */
package com.garnoro.close.persistence

import android.app.Application

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

import app.dao.AccountDao
import app.dao.AlarmDao
import app.dao.BadgeDao
import app.dao.CartDao
import app.dao.HabitDao
import app.dao.LogDao
import app.dao.MealDao
import app.dao.NoteDao
import app.dao.OrderDao
import app.dao.ProfileDao
import app.dao.PurchaseDao
import app.dao.QueueDao
import app.dao.QuestionDao
import app.dao.ReminderDao
import app.dao.ScheduleDao
import app.dao.SessionDao
import app.dao.SettingsDao
import app.dao.ShopDao
import app.dao.SurveyDao2
import app.dao.TimetableDao
import app.dao.TrainingPlanDao
import app.database.migrations.AppDatabaseMigrations

/**
 * Room generates the concrete subclass, and each abstract accessor below returns a DAO
 * implementation for this database.
 */
abstract class CloseDatabase : RoomDatabase() {
    abstract fun settingsDao(): SettingsDao
    abstract fun cartDao(): CartDao
    abstract fun accountDao(): AccountDao
    abstract fun profileDao(): ProfileDao
    abstract fun alarmDao(): AlarmDao
    abstract fun scheduleDao(): ScheduleDao
    abstract fun questionDao(): QuestionDao
    abstract fun habitDao(): HabitDao
    abstract fun logDao(): LogDao
    abstract fun reminderDao(): ReminderDao
    abstract fun orderDao(): OrderDao
    abstract fun noteDao(): NoteDao
    abstract fun mealDao(): MealDao
    abstract fun purchaseDao(): PurchaseDao
    /**
     * Because it has a body, it returns whatever queueDao() returns, which compiles only because
     * QueueDao is a SessionDao subtype. Sessions and the queue therefore share one DAO object
     * unless a subclass overrides this.
     */
    open fun sessionDao(): SessionDao = queueDao()
    abstract fun queueDao(): QueueDao
    abstract fun shopDao(): ShopDao
    abstract fun badgeDao(): BadgeDao
    abstract fun surveyDao2(): SurveyDao2
    abstract fun timetableDao(): TimetableDao
    abstract fun trainingPlanDao(): TrainingPlanDao


    companion object {

        @Volatile
        var instance: CloseDatabase? = null

        /**
         * Each call builds a new database object over the same "Close.db" file. The application
         * context is passed so the database does not hold on to an activity.
         */
        fun create(application: Application): CloseDatabase {
            val builder = Room.databaseBuilder(
                application.applicationContext,
                CloseDatabase::class.java,
                "Close.db"
            )
            // Spreads the migrations into a list and back into an array, giving an
            // Array<Migration> in the listed order. Its 52 entries step one version at a time from
            // 1 to 53.
            val migrations = listOf(
                *arrayOf<Migration>(
                    AppDatabaseMigrations.migration1To2,
                    AppDatabaseMigrations.migration2To3,
                    AppDatabaseMigrations.migration3To4,
                    AppDatabaseMigrations.migration4To5,
                    AppDatabaseMigrations.migration5To6,
                    AppDatabaseMigrations.migration6To7,
                    AppDatabaseMigrations.migration7To8,
                    AppDatabaseMigrations.migration8To9,
                    AppDatabaseMigrations.migration9To10,
                    AppDatabaseMigrations.migration10To11,
                    AppDatabaseMigrations.migration11To12,
                    AppDatabaseMigrations.migration12To13,
                    AppDatabaseMigrations.migration13To14,
                    AppDatabaseMigrations.migration14To15,
                    AppDatabaseMigrations.migration15To16,
                    AppDatabaseMigrations.migration16To17,
                    AppDatabaseMigrations.migration17To18,
                    AppDatabaseMigrations.migration18To19,
                    AppDatabaseMigrations.migration19To20,
                    AppDatabaseMigrations.migration20To21,
                    AppDatabaseMigrations.migration21To22,
                    AppDatabaseMigrations.migration22To23,
                    AppDatabaseMigrations.migration23To24,
                    AppDatabaseMigrations.migration24To25,
                    AppDatabaseMigrations.migration25To26,
                    AppDatabaseMigrations.migration26To27,
                    AppDatabaseMigrations.migration27To28,
                    AppDatabaseMigrations.migration28To29,
                    AppDatabaseMigrations.migration29To30,
                    AppDatabaseMigrations.migration30To31,
                    AppDatabaseMigrations.migration31To32,
                    AppDatabaseMigrations.migration32To33,
                    AppDatabaseMigrations.migration33To34,
                    AppDatabaseMigrations.migration34To35,
                    AppDatabaseMigrations.migration35To36,
                    AppDatabaseMigrations.migration36To37,
                    AppDatabaseMigrations.migration37To38,
                    AppDatabaseMigrations.migration38To39,
                    AppDatabaseMigrations.migration39To40,
                    AppDatabaseMigrations.migration40To41,
                    AppDatabaseMigrations.migration41To42,
                    AppDatabaseMigrations.migration42To43,
                    AppDatabaseMigrations.migration43To44,
                    AppDatabaseMigrations.migration44To45,
                    AppDatabaseMigrations.migration45To46,
                    AppDatabaseMigrations.migration46To47,
                    AppDatabaseMigrations.migration47To48,
                    AppDatabaseMigrations.migration48To49,
                    AppDatabaseMigrations.migration49To50,
                    AppDatabaseMigrations.migration50To51,
                    AppDatabaseMigrations.migration51To52,
                    AppDatabaseMigrations.migration52To53,
                )
            ).toTypedArray()
            // Room keys each migration by its start and end version and chains them itself. A
            // device at version 50 runs 50To51, 51To52 and 52To53 in turn, and a gap in the chain
            // makes opening the database throw.
            builder.addMigrations(*migrations)
            // Building does not open the file. Migrations run on first access, such as a DAO's
            // first query.
            return builder.build()
        }
    }

}
