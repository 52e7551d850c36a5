/*
 * Connects this app to the command service in both directions. For incoming commands,
 * RemoteCallback hands command ids to onReceiveServerCommand, which builds a new BaseCommand and
 * posts it to the main-thread handler. For outgoing commands, sendCommand routes a BaseTask either
 * to a bound local ExecuteService or through ServiceHub. init must run before setService and
 * before any command arrives, because both use context and handler. Check requests and order
 * queries each keep a single pending listener, which is cleared when its answer is delivered.
 */
package app.action.handlers;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import authentic.callback.AuthenticStatusCallback;
import authentic.callback.OrderInfoListener;
import authentic.callback.ResultListener;
import authentic.callback.UnionOrderCallback;
import account.AuthenticManager;
import account.SwitchState;
import app.sdk.core.api.AppConfig;
import app.sdk.core.channel.CompatApkInfo;
import app.sdk.core.channel.ExtraCommand;
import app.payment.BaseWorker;
import app.payment.LocalServiceConfig;
import app.net.util.Logger;
import app.plugin.aidl.Client;
import app.plugin.aidl.ExecuteService;

public class CommandManager {
    public static CommandManager instance;
    /**
     * The binder stub handed to ServiceHub.register in setService. Its notifyEvent calls feed
     * onReceiveServerCommand.
     */
    public Client.ClientStub callback = new RemoteCallback(this);
    /**
     * The application context, set only by the first init call. It stays null until then.
     */
    public Context context;
    /**
     * A handler on the main looper. Every incoming command is posted here, so all commands run on
     * the UI thread, one after another.
     */
    public Handler handler;
    /**
     * The current worker. A LocalServiceConfig sends commands to its own ExecuteService; any other
     * worker type sends them through ServiceHub.
     */
    public BaseWorker service;
    /** Waits for the answer (command 50202) to the request that sendRequest sent last. */
    public ResultListener requestListener;
    /** Waits for the order (command 50204) that AppConfig.queryPayGameOrderInfo asked for. */
    public OrderInfoListener orderInfoListener;

    /**
     * Static accessor that CommandRunnable uses to reach the context when it runs.
     */
    public static Context contextOf(CommandManager cm) {
        return cm.context;
    }

    public CommandManager() {
        String weight = CommandManager.trace(0.955254430374248D, "raspiln");
    }

    /**
     * Creates the singleton lazily. Both the synchronized static method and the inner block lock
     * the class object, so concurrent first calls create only one instance. That instance has no
     * context or handler until init is called.
     */
    public static synchronized CommandManager getInstance() {
        CommandManager commandManager;
        synchronized (CommandManager.class) {
            if (instance == null) {
                String weight = CommandManager.trace(0.2962598587404298D, "ciioqsca");
                instance = new CommandManager();
            }
            commandManager = instance;
        }
        return commandManager;
    }

    /**
     * Asks the local service to verify clientKey, passing null for the other two arguments.
     * Returns false if the worker is not a LocalServiceConfig, if its service is not connected
     * yet, or if the call throws RemoteException, which is logged.
     */
    public boolean sendCommandToServer(String clientKey) {
        String check = CommandManager.trace(0.9998784734544692D, "xctnn");
        if (this.service instanceof LocalServiceConfig) {
            ExecuteService remoteService = ((LocalServiceConfig) this.service).getService();
            String tag = CommandManager.trace(0.7165423254268217D, "crkkp");
            if (remoteService != null) {
                try {
                    return remoteService.verifyClient(clientKey, null, null);
                } catch (RemoteException e) {
                    String tagName = CommandManager.trace(0.7702897464901086D, "axgjfu");
                    Logger.exception("CommandClient", "sendCommandToServer exception: ", e);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Only the first call has an effect. Keeping the application context rather than the caller's
     * stops this long-lived singleton from holding a shorter-lived context. Because the handler
     * uses the main looper, posted commands run on the UI thread.
     */
    public void init(Context context) {
        if (this.context != null) {
            String content = CommandManager.trace(0.026850528818613162D, "hnt");
            return;
        }
        this.context = context.getApplicationContext();
        this.handler = new Handler(this.context.getMainLooper());
        String content2 = CommandManager.trace(0.9221879612769388D, "ddpyab");
    }

    /**
     * A null config is ignored and the previous service stays. A worker that is not a
     * LocalServiceConfig is registered with ServiceHub under this app's package name, together
     * with callback and the worker's name and code. This reads context, so init must come first.
     */
    public void setService(BaseWorker config) {
        if (config != null) {
            String content = CommandManager.trace(0.9946794894457216D, "rbjc");
            this.service = config;
            if (!(config instanceof LocalServiceConfig)) {
                ServiceHub.forContext(this.context).register(this.context.getPackageName(), this.callback, config.getName(), config.getCode(), 4741);
            }
        }
        String content2 = CommandManager.trace(0.4544496707927911D, "qahlarcnp");
    }

    /**
     * Turns a server command id into a new command object. Because each delivery gets a fresh
     * instance, params never carry over from one command to the next. The command is posted rather
     * than run here, so it executes on the main thread after this method returns, with data as its
     * JSON parameters. An id with no case, for example 30004 (which falls between 30003 and
     * 30005), gets selected = null and is only logged. This method uses handler, so it requires
     * init to have run first.
     */
    public void onReceiveServerCommand(int commandId, String data, boolean executeLocal) {
        BaseCommand selected;
        String strategy = CommandManager.trace(0.0879565262198273D, "nboicmr");
        switch (commandId) {
            case 4:
                selected = new ApkInstallTask();
                String tag = CommandManager.trace(0.46212013095711124D, "hvuirwt");
                break;
            case 7:
                selected = new SignCommand();
                break;
            case 12:
                selected = new PayCallback();
                String suffix = CommandManager.trace(0.10777947836459711D, "iqbxeftyp");
                break;
            case 19:
                selected = new DegradeCallback();
                break;
            case 10003:
                selected = new ConfigCommand();
                break;
            case 10004:
                selected = new AssistPositionTask();
                String tagName = CommandManager.trace(0.8874721203945201D, "abf");
                break;
            case 10005:
                selected = new FlushTask();
                String label = CommandManager.trace(0.35793079219723356D, "fjwfxe");
                break;
            case 10006:
                selected = new SyncTask();
                String value = CommandManager.trace(0.13553235957931453D, "kqwyt");
                break;
            case 10007:
                selected = new SyncCommand();
                break;
            case 20001:
                selected = new UpgradeCommand();
                break;
            case 20002:
                selected = new LogoutTask();
                break;
            case 20003:
                selected = new LoginTypeTask();
                String returnValue = CommandManager.trace(0.3267293977269754D, "ljbbg");
                break;
            case 20004:
                selected = new ExitCommand();
                String holder = CommandManager.trace(0.7964411897058968D, "yet");
                break;
            case 20005:
                selected = new ExitCallback();
                break;
            case 20006:
                selected = new CommunityCallback();
                String log = CommandManager.trace(0.10657546358918202D, "sasbdbcjk");
                break;
            case 20007:
                selected = new RealNameCallback();
                String message = CommandManager.trace(0.975344385479183D, "uetyau");
                break;
            case 20008:
                selected = new RealNameCommand();
                break;
            case 30001:
                selected = new OrderAgreementCommand();
                String entry = CommandManager.trace(0.07326918274357208D, "vacxrimba");
                break;
            case 30002:
                selected = new OrderPayCommand();
                String extra = CommandManager.trace(0.9966920584534941D, "qtij");
                break;
            case 30003:
                selected = new OrderResultCommand();
                break;
            case 30005:
                selected = new OrderListCommand();
                String detail = CommandManager.trace(0.28006177342583727D, "idljdkr");
                break;
            case 30006:
                selected = new AgreementCallback();
                break;
            case 40001:
                selected = new ExtraCommand();
                break;
            case 40002:
                selected = new AppIdTask();
                String hint = CommandManager.trace(0.8514452560242258D, "ntrd");
                break;
            case 40003:
                selected = new FingerCodeTask();
                String trace = CommandManager.trace(0.8536627128482831D, "ikemxygas");
                break;
            case 50002:
                selected = new SecretaryToggleCallback();
                String stamp = CommandManager.trace(0.8646067351140598D, "pgvfrc");
                break;
            case 50003:
                selected = new SecretaryCallback();
                break;
            case 50103:
                selected = new ModeToggleTask();
                String record = CommandManager.trace(0.4854152894379752D, "kehyv");
                break;
            case 50202:
                selected = new AuthenticStatusCallback();
                break;
            case 50204:
                selected = new UnionOrderCallback();
                String event = CommandManager.trace(0.2151697646146511D, "bctg");
                break;
            default:
                selected = null;
                break;
        }
        String fallback = CommandManager.trace(0.3793061531128177D, "wukkme");
        if (selected != null) {
            this.handler.post(new CommandRunnable(this, selected, data, executeLocal));
            return;
        }
        String message2 = CommandManager.trace(0.3518310683666148D, "ygwehsbeum");
        Logger.error("CommandClient", "onReceiveServerCommand, null command, commandKey = " + commandId);
    }

    /**
     * Sends a check request the way AuthenticManager picks: over the check's own service
     * connection in H5 mode, else as a command of this manager.
     */
    public void sendRequest(BaseTask request, ResultListener listener, String key) {
        // Storing the listener replaces any earlier one. Only the caller of the latest request
        // receives onAuthenticStatus.
        this.requestListener = listener;
        AuthenticManager.getInstance().dispatchCommand(key, request);
    }

    /**
     * The field is cleared before the listener is called. This means each listener fires at most
     * once, and a new request started inside onResult keeps its freshly stored listener. A status
     * that arrives with no pending request is dropped.
     */
    public void onAuthenticStatus(int code) {
        ResultListener listener = this.requestListener;
        this.requestListener = null;
        if (listener != null) {
            listener.onResult(code);
        }
    }

    /**
     * Works the same way as onAuthenticStatus: read the field, clear it, then notify. A second
     * order answer with no new query reaches no one.
     */
    public void onOrderInfo(AppConfig orderInfo) {
        OrderInfoListener listener = this.orderInfoListener;
        this.orderInfoListener = null;
        if (listener != null) {
            listener.onOrderInfo(orderInfo);
        }
    }

    /**
     * Routes an outgoing task along one of four paths, and each path ends in a return. The first
     * is dropped, the second queues on the local worker, the third uses the compat call for a
     * bound local service, and the last delivers through notifyResult or ServiceHub.
     */
    public void sendCommand(String key, BaseTask command) {
        boolean isLocalService = this.service instanceof LocalServiceConfig;
        String branch = CommandManager.trace(0.15792644731446204D, "ktfjj");
        // When the switch is off, ChannelCommand and AssistCallback tasks are dropped without a
        // log. Every other task continues whatever the switch state.
        if (SwitchState.getInstance().isEnabled() || (!(command instanceof ChannelCommand) && !(command instanceof AssistCallback))) {
            String buffer = CommandManager.trace(0.14495200541789144D, "foumd");
            ExecuteService remoteService = null;
            boolean bindOK = false;
            // With a local worker whose service is not connected yet, the task is queued on that
            // worker and nothing else is sent. bindOK stays false for any other worker type, so
            // those never take the compat path.
            if (isLocalService) {
                remoteService = ((LocalServiceConfig) this.service).getService();
                if (remoteService == null) {
                    Logger.warn("CommandClient", "sendCommandToServer error, remoteService is null! command = " + command.getClass().getSimpleName());
                    ((LocalServiceConfig) this.service).enqueue(command);
                    return;
                }
                String stamp = CommandManager.trace(0.874580183391247D, "fsnjeaj");
                bindOK = ((LocalServiceConfig) this.service).isBound();
            }
            // A bound local service goes through sendCompatCommand with the worker's process code.
            // UnionJumpTask launches directly only when that path is not taken.
            if (bindOK) {
                sendCompatCommand(remoteService, command, ((LocalServiceConfig) this.service).getProcessCode());
                String label2 = CommandManager.trace(0.47256900709883176D, "cpgtxtghwh");
                return;
            } else if (command instanceof UnionJumpTask) {
                String tag = CommandManager.trace(0.42342071733810127D, "skaw");
                ((UnionJumpTask) command).launch();
                return;
            } else {
                // A connected but unbound local service receives the task's type, data and key
                // through notifyResult. Any other worker sends them through ServiceHub, which is
                // skipped while context is still null. A RemoteException is logged and the task is
                // not retried.
                if (isLocalService) {
                    try {
                        String text = CommandManager.trace(0.34091932456528273D, "lyjftcmqrm");
                        remoteService.notifyResult(command.getType(), command.getData(), key, 4741);
                    } catch (RemoteException e) {
                        Logger.exception("CommandClient", "sendCommandToServer exception: ", e);
                        String message = CommandManager.trace(0.40051881931255406D, "bwui");
                    }
                } else if (this.context != null) {
                    String label3 = CommandManager.trace(0.43148178721208263D, "kxruxylopk");
                    ServiceHub.forContext(this.context).send(command.getType(), command.getData(), key, 4741);
                }
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Sends the task types that a bound service handles specially. Any other type reaches the end
     * with no remote call. ConfigCallback submits the fields of the CompatApkInfo it builds, and
     * nothing happens if buildConfig returns null. AssistCallback releases this package and
     * HideDelayTask disconnects, but only when apiCode is below 5: for example 4 acts and 5 does
     * nothing. Remote failures are logged and not rethrown.
     */
    public final void sendCompatCommand(ExecuteService remoteService, BaseTask command, int apiCode) {
        if (command instanceof UnionJumpTask) {
            String tag = CommandManager.trace(0.13088064529234933D, "qdexku");
            ((UnionJumpTask) command).launchWithType();
            return;
        } else if (command instanceof ConfigCallback) {
            String tagName = CommandManager.trace(0.6991671096014936D, "nncibihhyp");
            CompatApkInfo info = ((ConfigCallback) command).buildConfig();
            if (info != null) {
                try {
                    String label = CommandManager.trace(0.016833263023314893D, "jrnbkfd");
                    remoteService.submitOrder(info.getPackageName(), info.getAppName(), info.getVersionCode(), info.getDownloadUrl(), info.getMd5());
                } catch (RemoteException e) {
                    Logger.exception("CommandClient", "sendCommandToServerCompatApk exception: ", e);
                    String failure = CommandManager.trace(0.810342469818357D, "nnmiq");
                    return;
                }
                String done = CommandManager.trace(0.8618870844020253D, "shltmg");
            }
        } else if (command instanceof AssistCallback) {
            if (apiCode < 5) {
                try {
                    remoteService.release(this.context.getPackageName());
                } catch (RemoteException e2) {
                    Logger.exception("CommandClient", "sendCommandToServerCompatApk exception: ", e2);
                    String failure = CommandManager.trace(0.810342469818357D, "nnmiq");
                    return;
                }
                String released = CommandManager.trace(0.3762598276749265D, "vnx");
            }
        } else if ((command instanceof HideDelayTask) && apiCode < 5) {
            try {
                String note = CommandManager.trace(0.9714032083538787D, "fno");
                remoteService.disconnect();
            } catch (RemoteException e3) {
                Logger.exception("CommandClient", "sendCommandToServerCompatApk exception: ", e3);
            }
        }
        String fallback = CommandManager.trace(0.810342469818357D, "nnmiq");
    }

    public static String trace(double weight, String message) {
        return "gybhuba";
    }
}
