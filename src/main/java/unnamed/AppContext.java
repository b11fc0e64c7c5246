/*
 * Gives the wizard one shared instance holding the active stage, a busy flag, a message bus, a
 * status holder and the two services, all created once with the singleton. markBusy and
 * hideLoadingMask set the busy flag at once on the calling thread but change the scene through
 * runOnUiThread, so worker threads may call them. register must run before markBusy, because the
 * mask is added to the root of the active stage's scene, and that root must be a Pane.
 */
package unnamed;

import com.ralvotec.behavior.messaging.Conversation;
import com.ralvotec.behavior.messaging.IMessage;
import com.ralvotec.behavior.messaging.MessageHandler;

import javafx.application.Platform;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * What the wizard's parts share: the active stage, the UI thread, the busy state, the message bus,
 * the status indicator and the services.
 */
public enum AppContext {
    INSTANCE;

    private static final Logger LOGGER = LogManager.getLogger(AppContext.class);

    private final TaskRunner taskRunner = new TaskRunner();
    private final MessageBus messageBus = new MessageBus();
    private final StatusIndicator statusIndicator = new StatusIndicator();
    private final RegistrationService registrationService = new RegistrationService();
    private final SettingsService settingsService = new SettingsService();

    private Stage activeStage;
    private StackPane loadingMask;

    public void register(Stage stage) {
        activeStage = stage;
    }

    public Stage getActiveStage() {
        return activeStage;
    }

    /**
     * On the JavaFX thread the task runs at once, so its effect is visible when this returns; from
     * any other thread it is queued and runs later.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Platform.isFxApplicationThread()) {
            runnable.run();
        } else {
            Platform.runLater(runnable);
        }
    }

    // busy until hideLoadingMask, with the loading mask over the active stage meanwhile
    public void markBusy() {
        taskRunner.active = true;
        runOnUiThread(() -> {
            // Created lazily on the UI thread and then reused, so every busy phase shows the same
            // node.
            if (loadingMask == null) {
                loadingMask = new StackPane(new ProgressIndicator());
                loadingMask.getStyleClass().add("loading-mask");
            }
            final Pane root = (Pane) activeStage.getScene().getRoot();
            // Makes a second markBusy without hideLoadingMask leave a single mask instead of
            // adding the same node to the child list again.
            if (!root.getChildren().contains(loadingMask)) {
                root.getChildren().add(loadingMask);
            }
        });
    }

    public void hideLoadingMask() {
        taskRunner.active = false;
        runOnUiThread(() -> {
            // Removes the mask from whatever parent holds it, so this works even if the active
            // stage changed since markBusy; with no mask or one already removed, nothing happens.
            if (loadingMask != null && loadingMask.getParent() != null) {
                ((Pane) loadingMask.getParent()).getChildren().remove(loadingMask);
            }
        });
    }

    public TaskRunner getTaskRunner() {
        return taskRunner;
    }

    public MessageBus getMessageBus() {
        return messageBus;
    }

    public StatusIndicator getStatusIndicator() {
        return statusIndicator;
    }

    public RegistrationService getRegistrationService() {
        return registrationService;
    }

    public SettingsService getSettingsService() {
        return settingsService;
    }

    public static final class TaskRunner {
        /**
         * Volatile because markBusy and hideLoadingMask may write it on a thread other than the
         * one calling isActive.
         */
        private volatile boolean active;

        public boolean isActive() {
            return active;
        }
    }

    public static final class MessageBus {
        // hands the message to a new instance of its handler
        @SuppressWarnings("unchecked")
        public void send(IMessage message) {
            final MessageHandler<IMessage> handler;
            try {
                // The handler class needs an accessible no-argument constructor; a missing,
                // inaccessible or failing one becomes an IllegalStateException naming the message
                // class.
                handler = (MessageHandler<IMessage>) message.getHandlerClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("No handler for " + message.getClass().getSimpleName(), ex);
            }
            // Each send gets a fresh handler and a fresh Conversation, so no state carries over
            // between messages, and the handler runs on the caller's thread.
            handler.handle(new Conversation(), message);
        }
    }

    public static final class StatusIndicator {
        private volatile AppStatus status = AppStatus.IDLE;

        public void setStatus(AppStatus status) {
            // Logged before the assignment so the line shows the old status followed by the new
            // one.
            LOGGER.info("Status: {} -> {}", this.status, status);
            this.status = status;
        }
    }
}
