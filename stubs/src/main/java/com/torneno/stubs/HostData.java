// Stand-in for the platform: the host data, read from a JSON file, that every other stand-in works over.
package com.torneno.stubs;

import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.ix.analysis.index.TypedUuid;
import com.torneno.ix.binding.Breadcrumb;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.portal.persistence.Portal;
import com.torneno.record.domain.RecordTypeDefinition;
import com.torneno.sites.Site;
import com.torneno.suiteapi.process.ProcessModel;
import com.torneno.suiteapi.type.Datatype;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HostData {
    private String locale;
    private String primaryLocale;
    private List<AppianObjectListFacade.AppianObjectFacade> objects = new ArrayList<>();
    private List<Reference> references = new ArrayList<>();
    private List<Datatype> datatypes = new ArrayList<>();
    private Map<String, Site> sites = new HashMap<>();
    private Map<String, Portal> portals = new HashMap<>();
    private Map<String, RecordTypeDefinition> recordTypes = new HashMap<>();
    private List<ProcessModel.Descriptor> processModels = new ArrayList<>();

    public static HostData load(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path)) {
            return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(reader, HostData.class);
        }
    }

    /** The user's locale, "en_US" style; the default locale when the data names none. */
    public Locale getLocale() {
        return locale == null ? Locale.getDefault() : toLocale(locale);
    }

    /** The site's primary locale; the user's locale when the data names none. */
    public Locale getPrimaryLocale() {
        return primaryLocale == null ? getLocale() : toLocale(primaryLocale);
    }

    private static Locale toLocale(String name) {
        return Locale.forLanguageTag(name.replace('_', '-'));
    }

    public List<AppianObjectListFacade.AppianObjectFacade> getObjects() {
        return objects;
    }

    public List<Reference> getReferences() {
        return references;
    }

    public List<Datatype> getDatatypes() {
        return datatypes;
    }

    public Map<String, Site> getSites() {
        return sites;
    }

    public Map<String, Portal> getPortals() {
        return portals;
    }

    public Map<String, RecordTypeDefinition> getRecordTypes() {
        return recordTypes;
    }

    public List<ProcessModel.Descriptor> getProcessModels() {
        return processModels;
    }

    /** The object of that uuid among the given ones; ObjectNotFoundException when there is none. */
    public static <T> T find(Map<String, T> objects, String uuid) throws ObjectNotFoundException {
        T object = objects.get(uuid);
        if (object == null) {
            throw new ObjectNotFoundException("The host data has no object " + uuid);
        }
        return object;
    }

    /** One entry of the design-object index: "from" uses "to", in the place the breadcrumbs give. */
    public static class Reference {
        private TypedUuid from;
        private TypedUuid to;
        private List<Breadcrumb> breadcrumbs = new ArrayList<>();

        public TypedUuid getFrom() {
            return from;
        }

        public TypedUuid getTo() {
            return to;
        }

        public List<Breadcrumb> getBreadcrumbs() {
            return breadcrumbs;
        }
    }
}
