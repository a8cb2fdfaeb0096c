package com.bellavia

import android.app.Application
import androidx.room.Room
import com.bellavia.data.database.ChipotleDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as InjectionScope

/**
 * The storage module's database definitions (ModuleDefinition's cases 0 and 1,
 * which call this): 0 the Room database, 1 (any other) its order DAO. Both take a resolver scope and
 * parameters.
 */
class DatabaseDefinitionFactory(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.index) {
            0 -> {
                first as InjectionScope
                second as ParametersHolder
                val builder = Room.databaseBuilder(
                    first.get<Any>(Application::class, null, null) as Application,
                    ChipotleDatabase::class.java,
                    "com.bellavia.data.database"
                )
                // With migrations not required, a missing migration path rebuilds the database
                // instead of failing at open.
                // A downgrade drops and recreates tables, so local rows do not survive installing
                // an older build. Room's fallbackToDestructiveMigration(false) sets the three
                // (requireMigration false, destructive on downgrade, not for all tables).
                builder.fallbackToDestructiveMigration(false)
                builder.build() as ChipotleDatabase
            }
            else -> {
                first as InjectionScope
                second as ParametersHolder
                (first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase).getOrderDao()
            }
        }
    }
}
