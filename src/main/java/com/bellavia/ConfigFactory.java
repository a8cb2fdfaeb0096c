/*
 * Supplies one of many unrelated lazily built values through a single Function0, choosing the
 * branch by the integer id fixed at construction. The values include country resources, a log
 * handler built from the monitoring core, action holders that pair an action with an optional
 * predicate, a random UUID string, constant floats, an item adapter and currency formats. The
 * return type depends on the id, so callers must know which id they built with and cast the
 * result. The only state is the immutable id, and each invoke call runs its branch again from
 * scratch.
 */
package com.bellavia;

import com.datadog.android.api.InternalLogger;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.personal.ContactSupportViewCompose;
import com.bellavia.ordering.ui.view.DietaryBadgesRecyclerView;
import com.urbanairship.Airship;
import com.urbanairship.actions.AddCustomEventAction;
import com.urbanairship.actions.ClipboardAction;
import com.urbanairship.actions.DeepLinkAction;
import com.urbanairship.actions.EnableFeatureAction;
import com.urbanairship.actions.FetchDeviceInfoAction;
import com.urbanairship.actions.OpenExternalUrlAction;
import com.urbanairship.actions.PromptPermissionAction;
import com.urbanairship.actions.RateAppAction;
import com.urbanairship.actions.SetAttributesAction;
import com.urbanairship.actions.ShareAction;
import com.urbanairship.actions.SubscriptionListAction;
import com.urbanairship.actions.ToastAction;
import com.urbanairship.actions.WalletAction;
import com.urbanairship.actions.tags.AddTagsAction;
import com.urbanairship.actions.tags.ModifyTagsAction;
import com.urbanairship.actions.tags.RemoveTagsAction;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfigFactory implements Function0 {
    /**
     * Selects the branch in invoke; it is final, so one instance always yields the same kind of
     * value.
     */
    public final int id;

    public ConfigFactory(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LogHandler handler;
        // Copied to a local because it is both switched on and passed on unchanged to
        // FormatFactory.
        int i = this.id;
        switch (i) {
            // Returns Unit, so this supplier yields no value and serves only for its side effects.
            case 0:
                int supportStability = ContactSupportViewCompose.stability;
                return Unit.INSTANCE;
            case 1:
                ComputedCompositionLocal stateHolder2 = StateDefaults.defaultState;
                return Float.valueOf(1.0f);
            case 2:
                return CountryResourcesFactory.us();
            case 3:
                return CountryResourcesFactory.canada();
            case 4:
                // The core is cast without a check, so a core of another type makes this branch
                // throw ClassCastException.
                MonitoringCore core = (MonitoringCore) CoreProvider.getCore(null);
                FeatureEventRouter feature = core.getFeature("logs");
                // The logs feature may not be registered, so unwrap is called only when getFeature
                // found it.
                Object unwrapped = feature != null ? feature.unwrap() : null;
                TracingContext tracingContext = (TracingContext) unwrapped;
                // When logs are unavailable, the error is logged to the user target and a fallback
                // handler is used, so the caller still gets a StateWrapper instead of null.
                if (tracingContext == null) {
                    NotifierHelper.log(core.getLogger(), InternalLogger.Level.ERROR, InternalLogger.Target.USER, ErrorMessageSupplier.loggerNotInitializedError, null, 56);
                    handler = new JsonValueFactory(14);
                } else {
                    // The handler gets the core's scope and logger through ScopeProvider2, plus
                    // the name and data sink from the tracing context.
                    handler = new AppConfig2(tracingContext.name, new ScopeProvider2(core.getScope(), core.getLogger()), core, tracingContext.dataSink, new TypedHolder(100.0f));
                }
                return new StateWrapper(handler);
            case 5:
                // The default SDK core's RUM monitor (Datadog's GlobalRumMonitor).
                return new RumMonitorLookup().invoke();
            case 6:
                Set registryNames = DeepLinkAction.c_2;
                // The static field is read into a local before the call and never used afterward.
                return Airship.b();
            case 7:
                // In cases 7 to 22, entries with a predicate pass 2 as the last argument and
                // entries with null pass 6. Each call builds a new action instance.
                return new ActionHolder(new AddCustomEventAction(0), new CustomEventPredicate(14), 2);
            case 8:
                return new ActionHolder(new DeepLinkAction(0), null, 6);
            case 9:
                return new ActionHolder(new EnableFeatureAction(0), null, 6);
            case 10:
                return new ActionHolder(new PromptPermissionAction(), null, 6);
            case 11:
                return new ActionHolder(new FetchDeviceInfoAction(0), new SchemaHolder(2), 2);
            case 12:
                return new ActionHolder(new OpenExternalUrlAction(), null, 6);
            case 13:
                return new ActionHolder(new RemoveTagsAction(), new RemoveTagsPredicate(), 2);
            case 14:
                return new ActionHolder(new SetAttributesAction(0), new AppTrackService(24), 2);
            case 15:
                return new ActionHolder(new ShareAction(0), null, 6);
            case 16:
                return new ActionHolder(new ToastAction(0), null, 6);
            case 17:
                return new ActionHolder(new RateAppAction(), null, 6);
            case 18:
                return new ActionHolder(new WalletAction(), null, 6);
            case 19:
                return new ActionHolder(new SubscriptionListAction(), null, 6);
            case 20:
                return new ActionHolder(new AddTagsAction(), new AddTagsPredicate(14), 2);
            case 21:
                return new ActionHolder(new ModifyTagsAction(), new TagsStateHolder(10), 2);
            case 22:
                return new ActionHolder(new ClipboardAction(0), null, 6);
            case 23:
                // A new random value on each call, so repeated invocations never share an
                // identifier.
                return UUID.randomUUID().toString();
            case 24:
                // Same value as case 1, but without the static read.
                return Float.valueOf(1.0f);
            case 25:
                int badgesStability = DietaryBadgesRecyclerView.stability;
                ItemAdapter itemAdapter = new ItemAdapter(null, 3);
                return itemAdapter;
            case 26:
            // These cases and the default do the same thing. The id is passed through unchanged,
            // so an unlisted id such as 30 also reaches FormatFactory.
            case 27:
            case 28:
                // The currency formats are built by FormatFactory (cases 26 to 29).
                return new FormatFactory(i).invoke();
            default:
                // Reached for id 29 and for any unlisted id.
                return new FormatFactory(i).invoke();
        }
    }
}
