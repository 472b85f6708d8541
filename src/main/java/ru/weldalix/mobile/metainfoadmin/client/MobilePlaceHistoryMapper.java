/*
 * Registers tokenizers for the mobile app, list card and object card places, so GWT's generated
 * mapper converts these places to and from history tokens.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.place.shared.PlaceHistoryMapper;
import com.google.gwt.place.shared.WithTokenizers;

import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardPlace;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListCardPlace;

@WithTokenizers( { MobileAppPlace.Tokenizer.class, MobileListCardPlace.Tokenizer.class,
        MobileObjectCardPlace.Tokenizer.class })
public interface MobilePlaceHistoryMapper extends PlaceHistoryMapper
{

}
