/*
 * On each invoke, builds a list adapter for the CitySearchActivity given at construction, with the
 * kind of adapter picked by type. Every adapter receives a BoundMethodReference to the activity's
 * onCitySelected, which takes a CityResponse and an int, so selections from any of the three lists
 * reach the same method.
 */
package app.citysearch;

import app.ui.adapter.CitySearchAdapter;
import app.ui.adapter.LocationAdapter;
import app.ui.adapter.SuggestGroupAdapter;
import app.util3.BoundMethodReference;
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity;

import kotlin.jvm.functions.Function0;

public final class CitySearchCallbackFactory implements Function0 {
    public final int type;
    public final CitySearchActivity receiver;

    public CitySearchCallbackFactory(CitySearchActivity citySearchActivity, int i) {
        this.type = i;
        this.receiver = citySearchActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Type 0 yields SuggestGroupAdapter, 1 yields CitySearchAdapter, and any other value
        // yields LocationAdapter; each call returns a new adapter.
        switch (this.type) {
            case 0:
                CitySearchActivity citySearchActivity = this.receiver;
                CitySearchActivity.Companion companion = CitySearchActivity.Companion;
                // Arity 2 matches onCitySelected's two parameters, and the name and descriptor
                // strings must stay in step with that method if it is renamed or changes
                // signature. Only the last argument, 3, 2 or 1, differs between the branches.
                return new SuggestGroupAdapter(new BoundMethodReference(2, citySearchActivity, CitySearchActivity.class, "onCitySelected", "onCitySelected(Lcom/lorlerio/dailyalert/http/response/position/CityResponse;I)V", 0, 3));
            case 1:
                CitySearchActivity citySearchActivity2 = this.receiver;
                CitySearchActivity.Companion companion2 = CitySearchActivity.Companion;
                return new CitySearchAdapter(new BoundMethodReference(2, citySearchActivity2, CitySearchActivity.class, "onCitySelected", "onCitySelected(Lcom/lorlerio/dailyalert/http/response/position/CityResponse;I)V", 0, 2));
            default:
                CitySearchActivity citySearchActivity3 = this.receiver;
                CitySearchActivity.Companion companion3 = CitySearchActivity.Companion;
                return new LocationAdapter(new BoundMethodReference(2, citySearchActivity3, CitySearchActivity.class, "onCitySelected", "onCitySelected(Lcom/lorlerio/dailyalert/http/response/position/CityResponse;I)V", 0, 1));
        }
    }
}
