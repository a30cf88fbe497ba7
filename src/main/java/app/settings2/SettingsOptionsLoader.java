/*
 * Fills AppSettingsViewModel's UI state for one settings screen. It reads a UnitOption from the
 * SavedStateHandle, stores its value as the view model's type, and builds a UnitItem list for that
 * type with the current choice flagged. The stored unit becomes both initialUnit and selectedUnit,
 * and a SettingsSection titled with the option's name is published to uiState. Without a saved
 * option, uiState becomes EmptySettingsState instead. The body never suspends, so a run finishes
 * inside a single invokeSuspend call.
 */
package app.settings2;

import android.content.Context;

import app.di.ExprUtils;
import app.indexing.AppHelpers;
import app.iteration.IteratorSource;
import app.units.AppConstants;
import app.units.ConfigHolder;
import app.units.PressureUnit;
import app.units.RainfallUnit;
import app.units.TemperatureUnit;
import app.units.UnitType;
import app.units.VisibilityUnit;
import app.units.WindSpeedUnit;
import app.util2.LocaleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsOptionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver scope stored by create and read back as the first step of invokeSuspend.
     */
    public Object L$0;
    /**
     * Supplies the saved screen arguments read by invokeSuspend.
     */
    public final androidx.lifecycle.SavedStateHandle owner;
    /**
     * View model whose type, units and uiState the body writes.
     */
    public final AppSettingsViewModel state;

    public SettingsOptionsLoader(androidx.lifecycle.SavedStateHandle handle, AppSettingsViewModel appSettingsViewModel, Continuation continuation) {
        // Arity 2 matches invoke's two arguments: the scope and the continuation.
        super(2, continuation);
        this.owner = handle;
        this.state = appSettingsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance holding its own scope, while the handle and view model
        // are shared by reference.
        SettingsOptionsLoader settingsOptionsLoader = new SettingsOptionsLoader(this.owner, this.state, continuation);
        settingsOptionsLoader.L$0 = obj;
        return settingsOptionsLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts the body with Unit as the resume value; the casts throw ClassCastException unless
        // invoke gets a CoroutineScope and a Continuation.
        return ((SettingsOptionsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any view model state is touched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // A missing or null entry under this key leads to the empty state below; a value of
        // another type throws ClassCastException.
        UnitOption args = (UnitOption) this.owner.get("aBU@juPeA8");
        AppSettingsViewModel appSettingsViewModel = this.state;
        Pair pair = null;
        if (args != null) {
            // type is stored before the switch, so it keeps the new value even when an unknown
            // type throws.
            appSettingsViewModel.type = args.getValue();
            int type = appSettingsViewModel.type;
            // Option labels are resolved from string resources through the application context.
            Context context = com.lorlerio.dailyalert.App.appContext;
            // Each type lists every option of its unit and marks the one currently set.
            switch (type) {
                // Example: if TemperatureUnit has three entries and the stored unit is the second,
                // the list gets three items and only the second is flagged true.
                case 17:
                    UnitType selectedTemperature = AppHelpers.getTemperatureUnit();
                    EnumEntries temperatureEntries = TemperatureUnit.ENTRIES;
                    // collectionSizeOrDefault gives the entry count for sized collections, so 10
                    // is used only when no size is known.
                    ArrayList temperatureItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(temperatureEntries, 10));
                    IteratorSource temperatureIterator = new IteratorSource(temperatureEntries, 7);
                    while (temperatureIterator.hasNext()) {
                        UnitType temperature = (UnitType) temperatureIterator.next();
                        // Comparing with == is enough because the entries are enum constants.
                        temperatureItems.add(new UnitItem(context.getString(temperature.getLabelRes()), selectedTemperature == temperature, temperature));
                    }
                    // The pair carries the stored unit and its items to the shared code after the
                    // switch.
                    pair = new Pair(selectedTemperature, temperatureItems);
                    break;
                case 18:
                    // Wind speed follows the same pattern with its own stored unit and entries.
                    UnitType selectedWindSpeed = AppHelpers.getWindSpeedUnit();
                    EnumEntries windSpeedEntries = WindSpeedUnit.ENTRIES;
                    ArrayList windSpeedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(windSpeedEntries, 10));
                    IteratorSource windSpeedIterator = new IteratorSource(windSpeedEntries, 7);
                    while (windSpeedIterator.hasNext()) {
                        UnitType windSpeed = (UnitType) windSpeedIterator.next();
                        windSpeedItems.add(new UnitItem(context.getString(windSpeed.getLabelRes()), selectedWindSpeed == windSpeed, windSpeed));
                    }
                    pair = new Pair(selectedWindSpeed, windSpeedItems);
                    break;
                case 19:
                    // Pressure reuses the pattern, flagging the entry identical to the stored
                    // pressure unit.
                    UnitType selectedPressure = AppHelpers.getPressureUnit();
                    EnumEntries pressureEntries = PressureUnit.ENTRIES;
                    ArrayList pressureItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(pressureEntries, 10));
                    IteratorSource pressureIterator = new IteratorSource(pressureEntries, 7);
                    while (pressureIterator.hasNext()) {
                        UnitType pressure = (UnitType) pressureIterator.next();
                        pressureItems.add(new UnitItem(context.getString(pressure.getLabelRes()), selectedPressure == pressure, pressure));
                    }
                    pair = new Pair(selectedPressure, pressureItems);
                    break;
                case 20:
                    // Visibility options come from VisibilityUnit entries, matched against the
                    // stored visibility unit.
                    UnitType selectedVisibility = AppHelpers.getVisibilityUnit();
                    EnumEntries visibilityEntries = VisibilityUnit.ENTRIES;
                    ArrayList visibilityItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibilityEntries, 10));
                    IteratorSource visibilityIterator = new IteratorSource(visibilityEntries, 7);
                    while (visibilityIterator.hasNext()) {
                        UnitType visibility = (UnitType) visibilityIterator.next();
                        visibilityItems.add(new UnitItem(context.getString(visibility.getLabelRes()), selectedVisibility == visibility, visibility));
                    }
                    pair = new Pair(selectedVisibility, visibilityItems);
                    break;
                case 21:
                    // Type 21 draws its options from AppConstants entries, still handled as
                    // UnitType values.
                    UnitType selectedConstant = AppHelpers.getAppConstants();
                    EnumEntries constantEntries = AppConstants.ENTRIES;
                    ArrayList constantItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(constantEntries, 10));
                    IteratorSource constantIterator = new IteratorSource(constantEntries, 7);
                    while (constantIterator.hasNext()) {
                        UnitType constant = (UnitType) constantIterator.next();
                        constantItems.add(new UnitItem(context.getString(constant.getLabelRes()), selectedConstant == constant, constant));
                    }
                    pair = new Pair(selectedConstant, constantItems);
                    break;
                case 22:
                    // Rainfall options come from RainfallUnit entries, matched against the stored
                    // rainfall unit.
                    UnitType selectedRainfall = AppHelpers.getRainfallUnit();
                    EnumEntries rainfallEntries = RainfallUnit.ENTRIES;
                    ArrayList rainfallItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(rainfallEntries, 10));
                    IteratorSource rainfallIterator = new IteratorSource(rainfallEntries, 7);
                    while (rainfallIterator.hasNext()) {
                        UnitType rainfall = (UnitType) rainfallIterator.next();
                        rainfallItems.add(new UnitItem(context.getString(rainfall.getLabelRes()), selectedRainfall == rainfall, rainfall));
                    }
                    pair = new Pair(selectedRainfall, rainfallItems);
                    break;
                case 23:
                    ConfigHolder.Companion companion = ConfigHolder.Companion;
                    String language2 = LocaleUtils.getLanguage2();
                    companion.getClass();
                    // The current language code is mapped to a ConfigHolder to find the selection.
                    ConfigHolder selectedConfig = ConfigHolder.fromCode(language2);
                    EnumEntries configHolderList = ConfigHolder.ENTRIES;
                    ArrayList filteredConfigs = new ArrayList();
                    IteratorSource configIterator = new IteratorSource(configHolderList, 7);
                    while (configIterator.hasNext()) {
                        Object next = configIterator.next();
                        // CN is left out of the offered list, so if it is the current selection no
                        // item is flagged, yet it still becomes the initial and selected unit.
                        if (((ConfigHolder) next) != ConfigHolder.CN) {
                            filteredConfigs.add(next);
                        }
                    }
                    // Capacity is the filtered count; for example, eight entries that include CN
                    // give room for seven items.
                    ArrayList configItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredConfigs, 10));
                    Iterator it = filteredConfigs.iterator();
                    while (it.hasNext()) {
                        UnitType unitType = (ConfigHolder) it.next();
                        configItems.add(new UnitItem(context.getString(unitType.getLabelRes()), selectedConfig == unitType, unitType));
                    }
                    pair = new Pair(selectedConfig, configItems);
                    break;
                default:
                    // This exception ends the body with uiState, initialUnit and selectedUnit
                    // unchanged.
                    throw new IllegalArgumentException(ExprUtils.concat("Unknown type: ", type));
            }
            // pair is non-null here, because every case either assigns it or throws.
            UnitType selectedUnit = (UnitType) pair.getFirst();
            List options = (List) pair.getSecond();
            appSettingsViewModel.initialUnit = selectedUnit;
            // Both fields start as the same stored unit right after loading.
            appSettingsViewModel.selectedUnit = selectedUnit;
            // The section title comes from the saved option's name.
            SettingsSection value = new SettingsSection(args.getName(), options);
            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = appSettingsViewModel.uiState;
            // getClass throws NullPointerException if uiState is null, before setValue runs.
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(value);
        } else {
            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow2 = appSettingsViewModel.uiState;
            // Missing arguments produce the empty singleton instead of a section.
            EmptySettingsState emptyState = EmptySettingsState.INSTANCE;
            mutableStateFlow2.getClass();
            mutableStateFlow2.setValue(emptyState);
        }
        // Returning Unit rather than COROUTINE_SUSPENDED completes the coroutine in this one call.
        return Unit.INSTANCE;
    }
}
