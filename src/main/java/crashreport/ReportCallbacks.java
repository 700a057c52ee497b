/*
 * Provides many small callbacks through one class. The kind value picks the behavior in each
 * interface method, and which methods run depends on the interface a caller uses. accept logs a
 * throwable or passes game-show metadata on; apply JSON-encodes a crash report to UTF-8 bytes or
 * reads transport contexts with pending events from SQLite. create supplies executors or transport
 * objects for a dependency container. then maps a task to a value and, for kind 27, logs and
 * deletes the enqueued report file.
 */
package crashreport;

import components.DependencyContainer;
import components.InstanceFactory;
import components.LazyValue;

import dispatch.EventCallback;
import dispatch.EventHandler;

import executors.DefaultExecutor;

import transport.ContextBuilder;
import transport.TransportContexts;

import report.CrashReport;

import functions.ValueConsumer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.persistence.h_2;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import crashlog.CrashLogger;

import inject.ProviderHandler;
import inject.ValueProvider;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.services.updater.BackgroundContentUpdateJob;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import priorities.PriorityMapping;

import serialization.ReportEncoding;

import tasks.ErrorListener;
import tasks.ResultContinuation;
import tasks.TaskResult;

public final class ReportCallbacks implements ValueConsumer, ProviderHandler, InstanceFactory, EventCallback, EventHandler, h_2, ErrorListener, ResultContinuation {
    /**
     * Fixed at construction; each method switches on it independently, so a kind number only has
     * meaning within the method that tests it.
     */
    public final int kind;

    public ReportCallbacks(final int kind) {
        this.kind = kind;
    }

    /**
     * The second argument is not stored.
     */
    public ReportCallbacks(final int kind, final Object o) {
        this.kind = kind;
    }

    private void handleConnector(final ValueProvider provider) {
    }

    @Override
    public final void onComplete(final Exception ex) {
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a Throwable; every other kind casts the value to
                // GameShowMetadata, so a wrong type throws ClassCastException.
                ExceptionLogger.log((Throwable)o);
                return;
            }
            default: {
                BackgroundContentUpdateJob.onGameShowLoaded((GameShowMetadata)o);
                return;
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 19: {
                final CrashReport o2 = (CrashReport)o;
                // The report is encoded to a JSON string and then converted to bytes with an
                // explicit UTF-8 charset.
                return ReportEncoding.JSON_ENCODER.encode(o2).getBytes(Charset.forName("UTF-8"));
            }
            default: {
                // The join with DISTINCT lists each context that has at least one event exactly
                // once; a context with five events gives one entry, and one with none is left out.
                final Cursor rawQuery = ((SQLiteDatabase)o).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    final ArrayList list = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        final ContextBuilder builder = TransportContexts.builder();
                        builder.setBackendName(rawQuery.getString(1));
                        builder.priority = PriorityMapping.fromInt(rawQuery.getInt(2));
                        final String string = rawQuery.getString(3);
                        Object decode;
                        // A null extras column leaves the payload null instead of decoding;
                        // otherwise the text is decoded as Base64 with flags 0, the default
                        // alphabet.
                        if (string == null) {
                            decode = null;
                        }
                        else {
                            decode = Base64.decode(string, 0);
                        }
                        builder.payload = (byte[])decode;
                        list.add(builder.build());
                    }
                    return list;
                }
                finally {
                    // The cursor is closed on both return and throw; if a row fails to decode, the
                    // exception propagates and no list is returned.
                    rawQuery.close();
                }
            }
        }
    }

    @Override
    public final void handle(final ValueProvider provider) {
        switch (this.kind) {
            default: {
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "AnalyticsConnector now available.", (Throwable)null);
                }
                // the provided value can never be used as the expected type here
                provider.get().getClass();
                throw new ClassCastException();
            }
            case 5: {
                return;
            }
            case 11: {
                // As in the default branch, get() is called before the throw; a null value makes
                // getClass throw NullPointerException instead of ClassCastException. Only kind 5
                // returns normally.
                provider.get().getClass();
                throw new ClassCastException();
            }
        }
    }

    @Override
    public final Object create(final DependencyContainer container) {
        switch (this.kind) {
            default: {
                // Unlisted kinds fall here; kinds 7, 8 and 9 read the registrar's lazy values and
                // cast them to ScheduledExecutorService.
                return TransportRegistrar.a(container);
            }
            case 8: {
                return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
            }
            case 9: {
                return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
            }
            case 7: {
                return (ScheduledExecutorService)ExecutorsRegistrar.a_3.get();
            }
            case 21: {
                return TransportRegistrar.b(container);
            }
            case 20: {
                return TransportRegistrar.c(container);
            }
            case 10: {
                final LazyValue executorsRef = ExecutorsRegistrar.a_3;
                // Kind 10 ignores the container and the lazy values and returns the shared
                // DefaultExecutor instance.
                return DefaultExecutor.INSTANCE;
            }
        }
    }

    @Override
    public final void onFailure(final Exception ex) {
        // Every kind logs the same error message.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", (Throwable)ex);
    }

    @Override
    public final Object then(final TaskResult task) {
        switch (this.kind) {
            default: {
                // Kinds other than 27 and 28 return -1 without reading the task; kind 28 returns
                // 403 whatever the task's outcome.
                return -1;
            }
            case 28: {
                return 403;
            }
            case 27: {
                // getResult is read only after a success check; a failed task logs getException
                // and returns false.
                if (task.isSuccessful()) {
                    final com.google.firebase.crashlytics.internal.common.b_2 enqueued = (com.google.firebase.crashlytics.internal.common.b_2)task.getResult();
                    final CrashLogger logger = CrashLogger.DEFAULT;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + enqueued.b);
                    final File reportFile = enqueued.c;
                    // File.delete reports failure by returning false instead of throwing, so its
                    // result picks the debug or the warning message; true is returned either way
                    // once the report is enqueued.
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.getPath());
                    }
                    else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), (Throwable)null);
                    }
                    return true;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return false;
            }
        }
    }
}
