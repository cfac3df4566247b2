package sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

/**
 * Syncs one account's data for a content authority.
 */
public final class SyncManager {
    private final Account account;
    private final String authority;

    public SyncManager(Account account, String authority) {
        this.account = account;
        this.authority = authority;
    }

    /** Asks the platform for a sync pass. */
    public void runSync() {
        ContentResolver.requestSync(account, authority, new Bundle());
    }
}
