/*
 * DatabaseHolder subclass whose constructor registers one database class.
 */
package com.raizlabs.android.dbflow.config;

import com.lanlanix.youtan.db.MiChatDatabase;

/**
 * This is generated code. Please do not modify unless you know what to do.
 * Names the app's databases for FlowManager.init.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // Runs at construction, so the database is registered as soon as the holder exists.
    addDatabase(MiChatDatabase.class);
  }
}
