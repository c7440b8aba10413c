/*
 * Checks, on the plain JVM, the rules the settings and details screens rest on. It covers how
 * RegionListParser turns a service-list JSON object into Service entries with ordered Channel
 * regions, and how RegionWithOrder and Service sort among themselves.
 */
package com.prireno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prireno.app.sync.model.Channel;
import com.prireno.app.sync.model.RegionWithOrder;
import com.prireno.app.sync.model.Service;
import com.prireno.app.sync.parser.RegionListParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** The rules the settings and details screens rest on. */
public class RulesTest {

    /**
     * Renders regions as code=name in list order, so one string comparison checks both the order
     * and the naming.
     */
    private static String regions(Service service) {
        List<String> regions = new ArrayList<>();
        for (Channel channel : service.getChannelList()) {
            regions.add(channel.getRegionCode() + "=" + channel.getRegionName());
        }
        return regions.toString();
    }

    @Test
    public void parserPutsOffFirstSortsTheRestAndNamesCountries() throws Exception {
        // Some region names come from country codes through the default locale, so the locale is
        // pinned to get English names such as Germany.
        Locale.setDefault(Locale.US);
        Map<String, Service> services = RegionListParser.parseServiceListResponse(new JSONObject(
                "{'netflix': {'name': 'Netflix', 'order': 2, 'regions':"
                        + " {'US': ['Netflix US'], '': ['Off'], 'CA': ['Netflix Canada', 'CBC']}},"
                        + " 'brightcove': {'name': 'Brightcove', 'order': 1, 'regions':"
                        + " {'GB': ['BBC One'], 'DE': ['ZDF'], 'XX': 'not a channel list'}}}"));
        Service netflix = services.get("netflix");
        assertEquals("Netflix", netflix.getServiceName());
        assertEquals(2, netflix.getServiceOrder());
        // For this service each region takes its first channel as its name. The off entry leads,
        // and the others follow sorted by name.
        assertEquals("[OFF=Off, CA=Netflix Canada, US=Netflix US]", regions(netflix));
        // The region keeps its whole channel list, not only the first entry used for its name.
        assertEquals(Arrays.asList("Netflix Canada", "CBC"), netflix.getChannelList().get(1).getChannels());
        // Here regions are named as countries and sorted by those names. The entry whose value is
        // not a list is left out.
        assertEquals("[DE=Germany, GB=United Kingdom]", regions(services.get("brightcove")));
    }

    @Test
    public void parserGivesOtherKeysNoServiceAndNamesAChannellessRegionByItsKey() throws Exception {
        Map<String, Service> services = RegionListParser.parseServiceListResponse(new JSONObject(
                "{'netflix': {'name': 'Netflix', 'order': 2, 'regions': {'US': ['Netflix US'], 'CA': []}},"
                        + " 'version': 3, 'broken': {'name': 'Broken'}}"));
        // An empty channel list leaves the region named by its own key.
        assertEquals("[CA=CA, US=Netflix US]", regions(services.get("netflix")));
        assertNull(services.get("version"));
        assertNull(services.get("broken"));
        // Keys that are not services, or lack a region map, give null yet still count, so the map
        // holds 3 keys.
        assertEquals(3, services.size());
    }

    @Test
    public void regionsAndServicesSortByTheirOrder() {
        List<RegionWithOrder> regions = new ArrayList<>(Arrays.asList(
                new RegionWithOrder("c", "US", 3), new RegionWithOrder("a", "GB", 1), new RegionWithOrder("b", "", 2)));
        // Sorting follows the order number alone: orders 1, 2 and 3 give a, b and c, whatever
        // their region codes.
        Collections.sort(regions);
        assertEquals("a b c", regions.get(0).getService() + " " + regions.get(1).getService() + " " + regions.get(2).getService());

        List<Service> services = new ArrayList<>(Arrays.asList(
                new Service("late", "Late", 9, null), new Service("early", "Early", -1, null)));
        // A negative order sorts ahead of a larger one.
        Collections.sort(services);
        assertEquals("early", services.get(0).getName());
    }

    @Test(expected = ClassCastException.class)
    public void serviceComparesOnlyWithServices() {
        // compareTo accepts any object here, yet an argument that is not a Service throws
        // ClassCastException.
        new Service("netflix", "Netflix", 1, null).compareTo("netflix");
    }
}
