/*
 * No-argument Kotlin function that opens one of the state's URLs through the view model and
 * returns Unit. The URL is chosen by the field code given at construction, so one instance always
 * opens the same link.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FieldCopyAction implements Function0 {
    public final CountrySpecificResources state;
    public final SignUpViewModel sink;
    public final int field;
    public FieldCopyAction(final SignUpViewModel viewModel, final CountrySpecificResources state, int field) {
        this.field = field;
        this.sink = viewModel;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Codes 0 and 4 both open mainUrl, 1 opens alternateUrl and 3 opens infoUrl; 2 and any
        // unlisted code, such as 7 or -1, open detailsUrl.
        switch (field) {

            case 0: {
                String url =   this.state.urls.mainUrl;
                this.sink.openUrl(url);
                break;
            }
            case 1: {
                String url =   this.state.urls.alternateUrl;
                this.sink.openUrl(url);
                break;
            }
            case 2: {
                String url =   this.state.urls.detailsUrl;
                this.sink.openUrl(url);
                break;
            }
            case 3: {
                String url =   this.state.urls.infoUrl;
                this.sink.openUrl(url);
                break;
            }
            case 4: {
                String url =   this.state.urls.mainUrl;
                this.sink.openUrl(url);
                break;
            }
            default: {
                String url =   this.state.urls.detailsUrl;
                this.sink.openUrl(url);
                break;
            }
        }

        // Function0 must return an object, so Unit.INSTANCE is returned; the URL opening above is
        // the whole effect.
        return Unit.INSTANCE;
    }
}
