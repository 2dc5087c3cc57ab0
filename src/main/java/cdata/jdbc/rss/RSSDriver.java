/*
 * Registers a JDBC driver for RSS and ATOM feeds with DriverManager when the class loads, decides
 * which URLs it accepts, and turns a URL plus caller properties into an RSSConnection. connect
 * strips a recognized prefix, merges normalized caller properties and fixed defaults into one
 * table, and lets values parsed from the connection string override them. It passes that table to
 * kob.a().a(...) and wraps the result in an RSSConnection. getPropertyInfo reports settable
 * properties, taking each value from the URL, then the caller's Properties, then a fixed default;
 * URLs that carry an entry prefix from bub.a are described by that entry's rows instead. A static
 * runtime key set through setRTK is shared by all instances and fills in for a missing or empty
 * key at connect time, while the static getInformation and getPropertyInfo(edition, includeAll)
 * read lookup tables without needing a connection.
 */
package cdata.jdbc.rss;

import GarmeDex.aub;
import GarmeDex.bub;
import GarmeDex.chb;
import GarmeDex.egc;
import GarmeDex.ere;
import GarmeDex.ese;
import GarmeDex.hyb;
import GarmeDex.iob;
import GarmeDex.kob;
import GarmeDex.mgc;
import GarmeDex.nrc;
import GarmeDex.qob;
import GarmeDex.uqe;
import GarmeDex.zgc;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Extends egc, whose one-letter member a is called from connect with every normalized key. The
 * class declares no instance fields, so all instances behave alike apart from the shared static
 * runtime key.
 */
public class RSSDriver extends egc implements Driver {
  /**
   * Read once from bub.a when the class loads. Both URL loops start at index 1, so the first entry
   * never serves as a prefix; each later entry is joined with a colon in front of one of the two
   * driver prefixes.
   */
  private static final String[] urlPrefixes = bub.a;
  /**
   * Shared by every instance and thread in this class loader and null until setRTK is called;
   * getRTK and connect both treat null as unset.
   */
  private static String rtk = null;
  static {
    // Called with "en" before registration, so it has already run before any connect call reaches
    // this driver through DriverManager.
    ere.a("en");
    try {
      // Registering a fresh instance is what lets DriverManager.getConnection find this driver.
      // Any exception, including an SQLException from the constructor, is caught and dropped, so
      // class loading does not fail at this step.
      DriverManager.registerDriver(new RSSDriver());
    } catch (Exception e) {
      // ignore
    }
  }

  /**
   * Also constructed by the static block and by getRTK, so anything the egc constructor throws
   * surfaces in those two places.
   */
  public RSSDriver() throws SQLException {
    super();
  }

  /**
   * Sets the Runtime Key (RTK) for the driver.
   * 
   * @param s the Runtime Key (RTK).
   */
  public static void setRTK(String s) {
    // Stores the key for every later connect and getRTK call. Passing null clears it, after which
    // getRTK falls back to zgc.a again and connect adds no static key.
    rtk = s;
  }

  /**
   * Returns the Runtime Key (RTK) for the driver.
   * 
   * @return the Runtime Key (RTK).
   */
  public static String getRTK() throws Exception {
    String key = rtk;
    // Without a stored key, asks zgc.a with code 13, this class and a fresh one-element int array.
    // The class is obtained from a new instance, so a constructor failure leaves the method as the
    // declared Exception.
    if (key == null) {
      key = zgc.a(13,
          new RSSDriver().getClass(), new int[1]);
    }
    // A null result from zgc.a becomes the empty string, so callers never receive null from this
    // method.
    if (key == null) {
      key = "";
    }
    return key;
  }

  public static boolean checkRTK(String rtk) {
    // Passes code 13 and no class to zgc.a. Only a result of exactly 0 counts as true; any other
    // int, negative or positive, gives false.
    int i = zgc.a(13, null, rtk);
    return (i == 0 ? true : false);
  }

  /* (non-Javadoc)
   * @see java.sql.Driver#acceptsURL(java.lang.String)
   */
  @Override
  public boolean acceptsURL(String url) throws
      SQLException {
    // Parsed with Boolean.parseBoolean, so only a case-insensitive "true" turns the flag on. A
    // missing or malformed setting keeps the default "false", and then both bare prefixes are
    // accepted.
    boolean useCDataPrefixOnly = Boolean.parseBoolean(ese.w(
        "cdata.jdbc.useCDataPrefixOnly", "false"));
    // Null and empty URLs are rejected before lowercasing, which would otherwise throw on null.
    if (url == null || url.isEmpty()) {
      return (false);
    }
    // Only the URL is lowercased; the entries from bub.a are compared as they are stored.
    url = url.toLowerCase();
    // The flag only removes the shorter bare prefix; the longer one is always accepted. Example:
    // with the flag on, a URL beginning jdbc:rss: fails this test and then fails the loop too,
    // unless an entry prefix stands in front of it.
    if (url.startsWith("jdbc:cdata:rss:") || (!useCDataPrefixOnly &&
        url.startsWith("jdbc:rss:"))) {
      return (true);
    }
    // Entry-prefixed forms accept both the shorter and the longer prefix regardless of the flag.
    // For an entry X at index 1 or later, both X:jdbc:rss:... and X followed by the longer prefix
    // return true.
    for (int i = 1; i < urlPrefixes.length; i++) {
      if (url.startsWith(urlPrefixes[i] + ":" + "jdbc:cdata:rss:") ||
          url.startsWith(urlPrefixes[i] + ":" + "jdbc:rss:")) {
        return (true);
      }
    }
    return (false);
  }

  /**
   * This passes an empty Properties, so the two-argument overload gets a non-null info from this
   * path.
   */
  public Connection connect(String url) throws SQLException {
    // Returns null rather than throwing when the URL is not accepted, exactly as the two-argument
    // form does.
    return connect(url, new Properties());
  }

  /**
   * Builds a new list on each call, so callers may change it freely. Every name is already
   * lowercase with no spaces or underscores, the same shape connect gives normalized keys, which
   * lets them match entries in httpProperties and props directly.
   */
  private static ArrayList<String> getDriverPropertyNames() {
    ArrayList<String> list = new ArrayList<String>();
    list.add("allowloadlocalinfile");
    list.add("allowlocalinfile");
    list.add("allownormalizebitasbool");
    list.add("allowreadonlycolumnsinupdate");
    list.add("appendzerosuffixtodecimal");
    list.add("booleanasbit");
    list.add("booleancolumnsize");
    list.add("cachecommandtimeout");
    list.add("cachedbhaspoolingenabled");
    list.add("cacheoptions");
    list.add("cacheschema");
    list.add("cachestatusconnection");
    list.add("cachestatusprovider");
    list.add("cachetransactionsize");
    list.add("charset");
    list.add("checkpromptmode");
    list.add("class");
    list.add("clientculture");
    list.add("connecttimeout");
    list.add("contentbidiformatstr");
    list.add("convertdatetimetogmt");
    list.add("culture");
    list.add("customizeddefaultcatalogname");
    list.add("customizeddefaultschemaname");
    list.add("customizedlog");
    list.add("database");
    list.add("datestringformat");
    list.add("datetimestringformat");
    list.add("dbtable");
    list.add("defaultbinarysize");
    list.add("defaultcolumnsize");
    list.add("defaultdecimalprecision");
    list.add("defaultdecimalscale");
    list.add("defaultlongvarcharcolumnsize");
    list.add("defaulttimestampscale");
    list.add("disabletelemetry");
    list.add("driver");
    list.add("driverconfigonly");
    list.add("emptydatevalue");
    list.add("enabledscripttypes");
    list.add("enableexecspschemaonlyquery");
    list.add("enableloosecriteriaevaluation");
    list.add("enablemultipesyncs");
    list.add("enablepowerbicriteriamodifier");
    list.add("encalgo");
    list.add("enciv");
    list.add("enckey");
    list.add("enckeylen");
    list.add("excludeembeddedschemas");
    list.add("executestoredprocforschema");
    list.add("fetchsize");
    list.add("hideconnectionstringinlog");
    list.add("hidecustomerdatainexceptions");
    list.add("hideproperties");
    list.add("identifierquotestring");
    list.add("ignorecontenttype");
    list.add("ignoretypeerrors");
    list.add("ignoretypes");
    list.add("includesynonyms");
    list.add("invariantdecimalstring");
    list.add("jar");
    list.add("javatruststorepassword");
    list.add("javatruststorepath");
    list.add("javatruststoreprovider");
    list.add("javatruststoretype");
    list.add("jdbcdriverclassname");
    list.add("jdbcurl");
    list.add("logprefix");
    list.add("maxbinarysize");
    list.add("maxkeycolumnsize");
    list.add("maxprecision");
    list.add("maxthreads");
    list.add("metadatabidiformatstr");
    list.add("minimumdatetime");
    list.add("oauthencryptkey");
    list.add("odadriverclass");
    list.add("odajndiname");
    list.add("odapassword");
    list.add("odapropertyconfigid");
    list.add("odaurl");
    list.add("odauser");
    list.add("oemkey");
    list.add("password");
    list.add("pli");
    list.add("preferreddateformats");
    list.add("preferredtimeformats");
    list.add("preloaddatalocation");
    list.add("prompt");
    list.add("providerpermissions");
    list.add("pwd");
    list.add("query");
    list.add("querycache");
    list.add("readonly");
    list.add("remarksreporting");
    list.add("replaceinvaliddateswithnull");
    list.add("replaceinvalidtypeswithnull");
    list.add("replicateignoredeletederrors");
    list.add("replicateinterval");
    list.add("replicatestartdate");
    list.add("reportmetadataexceptions");
    list.add("returncatalog");
    list.add("returnschema");
    list.add("returnviewsastables");
    list.add("schemacacheduration");
    list.add("selectmethod");
    list.add("setbigstringtryclob");
    list.add("sqldbmsname");
    list.add("sslcert");
    list.add("supportaccesslinkedmode");
    list.add("supportenhancedsql");
    list.add("supportnativedatatype");
    list.add("supportscatalogsintabledefinitions");
    list.add("supportsschemasintabledefinitions");
    list.add("testpooledconnection");
    list.add("throwskeynotfound");
    list.add("timestringformat");
    list.add("transactionasbatch");
    list.add("uid");
    list.add("url");
    list.add("usecacheinaccesslinkedmode");
    list.add("usecolumnlabelascolumnname");
    list.add("useinternalsecurityapi");
    list.add("useplatformsslvalidator");
    list.add("user");
    list.add("useragent");
    list.add("username");
    list.add("userviewsschemaname");
    list.add("validatestoredprocedureparameters");
    list.add("webservertimeout");
    return list;
  }

  /**
   * @see java.sql.Driver#connect(java.lang.String, java.util.Properties)
   */
  @Override
  public Connection connect (String url, Properties info) throws SQLException {
    // Per the JDBC Driver contract, a URL meant for another driver yields null so DriverManager
    // can try the next driver; this also covers a null or empty URL.
    if (!acceptsURL(url)) {
      return (null);
    }
    // Collects every normalized property name this driver knows. Each normalized key from info or
    // from the connection string is later passed to a together with this set.
    HashSet<String> httpProperties = new HashSet<String>();
    httpProperties.add("authscheme");
    httpProperties.add("authtoken");
    httpProperties.add("autocache");
    httpProperties.add("batchsize");
    httpProperties.add("browsableschemas");
    httpProperties.add("cacheconnection");
    httpProperties.add("cachedriver");
    httpProperties.add("cachelocation");
    httpProperties.add("cachemetadata");
    httpProperties.add("cachetolerance");
    httpProperties.add("connectionlifetime");
    httpProperties.add("connectonopen");
    httpProperties.add("firewallpassword");
    httpProperties.add("firewallport");
    httpProperties.add("firewallserver");
    httpProperties.add("firewalltype");
    httpProperties.add("firewalluser");
    httpProperties.add("format");
    httpProperties.add("generateschemafiles");
    httpProperties.add("location");
    httpProperties.add("logfile");
    httpProperties.add("logmodules");
    httpProperties.add("maxlogfilecount");
    httpProperties.add("maxlogfilesize");
    httpProperties.add("maxrows");
    httpProperties.add("offline");
    httpProperties.add("other");
    httpProperties.add("poolidletimeout");
    httpProperties.add("poolmaxsize");
    httpProperties.add("poolminsize");
    httpProperties.add("poolwaittime");
    httpProperties.add("proxyauthscheme");
    httpProperties.add("proxyautodetect");
    httpProperties.add("proxyexceptions");
    httpProperties.add("proxypassword");
    httpProperties.add("proxyport");
    httpProperties.add("proxyserver");
    httpProperties.add("proxyssltype");
    httpProperties.add("proxyuser");
    httpProperties.add("pseudocolumns");
    httpProperties.add("rtk");
    httpProperties.add("sslservercert");
    httpProperties.add("tables");
    httpProperties.add("timeout");
    httpProperties.add("uri");
    httpProperties.add("useconnectionpooling");
    httpProperties.add("userdefinedviews");
    httpProperties.add("verbosity");
    httpProperties.add("views");
    // The extra driver names join the same set, so one set covers both groups; any name in both
    // lists is absorbed by the HashSet.
    ArrayList<String> driverPropertyNames = getDriverPropertyNames();
    for(String name : driverPropertyNames) {
      httpProperties.add(name);
    }
    // Parse the url to extract only the connection string
    aub driverInfo = null;
    // Stays empty when the URL is exactly a bare prefix, or when no branch below matches.
    String connectString = "";
    boolean isConfigOnly = false;
    // The config prefix is tested first because it also starts with the longer plain prefix.
    // Swapping the order would leave the config segment inside the connection string and never set
    // isConfigOnly.
    if (url.toLowerCase().startsWith("jdbc:cdata:rss:config:")) {
      // The substring is cut from the original url, so the connection string keeps its case. Only
      // the prefix is matched in lowercase.
      connectString = url.substring("jdbc:cdata:rss:config:".length());
      isConfigOnly = true;
    } else if (url.toLowerCase().startsWith("jdbc:cdata:rss:") &&
        url.length() > "jdbc:cdata:rss:".length()) {
      connectString = url.substring("jdbc:cdata:rss:".length());
    } else if (url.toLowerCase().startsWith("jdbc:rss:") &&
               url.length() > "jdbc:rss:".length()) {
      // The length check sends a URL that is exactly this prefix to the else branch, where no
      // entry matches and connectString stays empty.
      connectString = url.substring("jdbc:rss:".length());
    } else {
      // Reached for entry-prefixed URLs and for a URL that is only a bare prefix. The shorter form
      // is tested before the longer one for each entry, and the break makes the first matching
      // entry win.
      String lowUrl = url.toLowerCase();
      for (int i = 1; i < urlPrefixes.length; i++) {
        String urlPrefix = urlPrefixes[i] + ":" + "jdbc:rss:";
        String altUrlPrefix = urlPrefixes[i] + ":" + "jdbc:cdata:rss:";
        if (lowUrl.startsWith(urlPrefix)) {
          // The cut uses the built prefix's length, which equals the lowercased text's length, so
          // the rest of the URL keeps its original case.
          connectString = url.substring(urlPrefix.length());
          // Setting driverInfo changes the merge below: caller values are copied straight into
          // attempted, and defaults come from the entry's rows instead of the fixed list.
          driverInfo = bub.a(urlPrefixes[i]);
          break;
        } else if (lowUrl.startsWith(altUrlPrefix)) {
          connectString = url.substring(altUrlPrefix.length());
          driverInfo = bub.a(urlPrefixes[i]);
          break;
        }
      }
    }
    // The variable props holds the properties passed to connect under
    // normalized lowercase keys
    Properties props = new Properties();
    // The variable attempted holds the values handed to the connection
    Hashtable<String, Object> attempted = new Hashtable<String, Object>();
    // The variable rawPropertyValues holds every supplied value for logging
    Hashtable<String, Object> rawPropertyValues =
        new Hashtable<String, Object>();
    // The passed properties are only merged when kob.a() does not resolve
    // the connect string
    if (kob.a().a(connectString) == null) {
      // Normalize the keys and copy the values into props and
      // rawPropertyValues
      for (Iterator<?> i = info.keySet().iterator(); i.hasNext(); ) {
        // Keys are cast to String, so info must hold only String keys. info itself is dereferenced
        // without a check and must be non-null on this path.
        String key = (String)i.next();
        // Example: "Proxy Server" becomes "proxyserver", and "Proxy_Server" ends as "proxyserver"
        // after the next step, while "_persist_Token" keeps its underscores and becomes
        // "_persist_token".
        String normKey = key.replace(" ", "").toLowerCase();
        // Keep underscores in _persist_ properties
        if (!normKey.startsWith("_persist_")) {
          normKey = normKey.replace("_", "");
          // Called only for keys outside the _persist_ group, with the key already lowercased.
          a(httpProperties, normKey.toLowerCase());
        }
        // Two keys that normalize alike, such as "URI" and "uri", collapse into one entry. The one
        // the key set yields later wins, and Hashtable order is not defined.
        props.put(normKey, info.get(key));
        // Kept apart from props so the log loop after connecting sees every supplied key,
        // including ones that the merge below does not copy into attempted.
        rawPropertyValues.put(normKey, info.get(key));
        if (driverInfo != null) {
          // For entry-prefixed URLs every caller value lands in attempted whether or not the entry
          // lists it. The value is non-null because a Hashtable cannot hold null values, so
          // putValue always has an object to convert.
          putValue(attempted, normKey, props.get(normKey));
        }
      }
      // driverInfo is non-null only when an entry prefix matched in the loop above.
      if (driverInfo != null) {
        // Copy the remaining properties from the driverInfo into
        // attempted
        while(driverInfo.a()) {
          // Runs while driverInfo.a() returns true. The string from a(0) is lowercased to form the
          // key and a(3) is the fallback, so a caller value already placed by putValue is only
          // replaced by its own toString form.
          putPropertyValue(attempted, driverInfo.a(0), props, driverInfo.a(0).toLowerCase(), driverInfo.a(3));
        }
      } else {
        // Put the known properties into attempted, falling back to their
        // defaults
        putPropertyValue(attempted, "AuthScheme", props, "authscheme", "None");
        putPropertyValue(attempted, "AuthToken", props, "authtoken", "");
        putPropertyValue(attempted, "AutoCache", props, "autocache", "false");
        putPropertyValue(attempted, "BatchSize", props, "batchsize", "0");
        putPropertyValue(attempted, "BrowsableSchemas", props, "browsableschemas", "");
        putPropertyValue(attempted, "CacheConnection", props, "cacheconnection", "");
        putPropertyValue(attempted, "CacheDriver", props, "cachedriver", "");
        putPropertyValue(attempted, "CacheLocation", props, "cachelocation", "%APPDATA%\\ExampleVendor\\RSS Data Provider");
        putPropertyValue(attempted, "CacheMetadata", props, "cachemetadata", "false");
        putPropertyValue(attempted, "CacheTolerance", props, "cachetolerance", "600");
        putPropertyValue(attempted, "ConnectionLifeTime", props, "connectionlifetime", "0");
        putPropertyValue(attempted, "ConnectOnOpen", props, "connectonopen", "false");
        putPropertyValue(attempted, "FirewallPassword", props, "firewallpassword", "");
        putPropertyValue(attempted, "FirewallPort", props, "firewallport", "0");
        putPropertyValue(attempted, "FirewallServer", props, "firewallserver", "");
        putPropertyValue(attempted, "FirewallType", props, "firewalltype", "NONE");
        putPropertyValue(attempted, "FirewallUser", props, "firewalluser", "");
        putPropertyValue(attempted, "Format", props, "format", "RSS");
        putPropertyValue(attempted, "GenerateSchemaFiles", props, "generateschemafiles", "Never");
        putPropertyValue(attempted, "Location", props, "location", "%APPDATA%\\ExampleVendor\\RSS Data Provider\\Schema");
        putPropertyValue(attempted, "Logfile", props, "logfile", "");
        putPropertyValue(attempted, "LogModules", props, "logmodules", "");
        // Values are stored as text exactly as written, so "-1" and "100MB" reach the creation
        // call without being parsed here.
        putPropertyValue(attempted, "MaxLogFileCount", props, "maxlogfilecount", "-1");
        putPropertyValue(attempted, "MaxLogFileSize", props, "maxlogfilesize", "100MB");
        putPropertyValue(attempted, "MaxRows", props, "maxrows", "-1");
        putPropertyValue(attempted, "Offline", props, "offline", "false");
        putPropertyValue(attempted, "Other", props, "other", "");
        putPropertyValue(attempted, "PoolIdleTimeout", props, "poolidletimeout", "60");
        putPropertyValue(attempted, "PoolMaxSize", props, "poolmaxsize", "100");
        putPropertyValue(attempted, "PoolMinSize", props, "poolminsize", "1");
        putPropertyValue(attempted, "PoolWaitTime", props, "poolwaittime", "60");
        putPropertyValue(attempted, "ProxyAuthScheme", props, "proxyauthscheme", "BASIC");
        // Defaults keep their own case, such as "False" here and "false" for AutoCache; no
        // normalization is applied to them.
        putPropertyValue(attempted, "ProxyAutoDetect", props, "proxyautodetect", "False");
        putPropertyValue(attempted, "ProxyExceptions", props, "proxyexceptions", "");
        putPropertyValue(attempted, "ProxyPassword", props, "proxypassword", "");
        putPropertyValue(attempted, "ProxyPort", props, "proxyport", "80");
        putPropertyValue(attempted, "ProxyServer", props, "proxyserver", "");
        putPropertyValue(attempted, "ProxySSLType", props, "proxyssltype", "AUTO");
        putPropertyValue(attempted, "ProxyUser", props, "proxyuser", "");
        putPropertyValue(attempted, "PseudoColumns", props, "pseudocolumns", "");
        // RTK defaults to the empty string, which is why the static-key fallback below treats an
        // empty value the same as a missing one.
        putPropertyValue(attempted, "RTK", props, "rtk", "");
        putPropertyValue(attempted, "SSLServerCert", props, "sslservercert", "");
        putPropertyValue(attempted, "Tables", props, "tables", "");
        putPropertyValue(attempted, "Timeout", props, "timeout", "60");
        putPropertyValue(attempted, "URI", props, "uri", "");
        putPropertyValue(attempted, "UseConnectionPooling", props, "useconnectionpooling", "False");
        putPropertyValue(attempted, "UserDefinedViews", props, "userdefinedviews", "");
        putPropertyValue(attempted, "Verbosity", props, "verbosity", "1");
        putPropertyValue(attempted, "Views", props, "views", "");
      }
      // Copy the supplied values of the additional driver properties
      for (String key : driverPropertyNames) {
        // A null default means only names the caller actually supplied appear in attempted.
        // Example: with no fetchsize in info nothing is stored for it, while fetchsize set to 100
        // stores "100".
        putPropertyValue(attempted, key, props, key.toLowerCase(), null);
      }
    }
    // Parsing, connection creation and logging share one catch, so a failure in any of these steps
    // ends connect with its message rethrown.
    try {
      // Read the properties from the connection string and add them to the
      // attempted variable
      String content = mgc.a(connectString);
      // Keys and values are cast to String, so the parsed table must hold only strings. Values are
      // trimmed, so " RSS " becomes "RSS".
      Hashtable<?, ?> p = qob.b(content);
      for (Enumeration<?> keys = p.keys(); keys.hasMoreElements(); ) {
        Object rawKey = keys.nextElement();
        String rawVal = ((String)p.get(rawKey)).trim();
        // Normalized the same way as caller keys, so a URL entry lands on the same key as a caller
        // value for the same property.
        String normK = ((String)rawKey).replace(" ", "").toLowerCase();
        if (!normK.startsWith("_persist_")) {
          normK = normK.replace("_", "");
          a(httpProperties, normK.toLowerCase());
        }
        // A plain put, so a URL value always replaces whatever the merge stored earlier, including
        // values from info, the fixed defaults or the entry rows. This gives the connection string
        // priority over all other sources.
        attempted.put(normK, rawVal);
        rawPropertyValues.put(normK, rawVal);
      }
      // Fall back to the RTK set through setRTK when none was given
      if(rtk != null && (attempted.get("rtk") == null ||
          attempted.get("rtk").toString().isEmpty())) {
        // Only attempted gets the static key; props and rawPropertyValues keep what the caller
        // gave, so the static key is not among the logged values.
        attempted.put("rtk", rtk);
      }
      if (isConfigOnly) {
        // Set after all merging, so the config prefix overrides any driverconfigonly value from
        // info or from the URL.
        attempted.put("DriverConfigOnly".toLowerCase(), "true");
      }
      // Create the provider from the collected values
      iob p2 = (iob)kob.a().a("JDBC Driver",
          content, attempted);
      // Assign the driver instance to the java.sql.Connection instance that
      // we are going to return
      RSSConnection current = new RSSConnection(p2);
      // props is the normalized copy of info, or empty when the kob gate skipped the merge. It is
      // not the attempted table and holds no URL values or defaults.
      current.setDriver(this, props);
      // The URL is stored as the caller passed it, with its original case and prefix.
      current.setUrl(url);
      // The log loop runs only when p2.d() is non-null; otherwise no property is logged at all.
      if(p2.d() != null) {
        // Log the supplied connection properties
        for(Enumeration<?> keys = rawPropertyValues.keys();
            keys.hasMoreElements(); ) {
          String key = (String)keys.nextElement();
          // Keys for which p2.r returns true are left out of the log.
          if(!p2.r(key)) {
            Object val = rawPropertyValues.get(key);
            // A null value would log as the empty string; any other value goes through ese.a
            // first.
            String value = (val == null ? "" : ese.a(val));
            if (key != null && key.equalsIgnoreCase("other")) {
              // Only the value for other is passed through p2.l before logging; every other key
              // keeps the ese.a result.
              value = p2.l(value);
            }
            // The {0} and {1} placeholders are filled with the key and with ese.a of key, value
            // and hyb.c(); the 2 and uqe.d arguments are passed to p2.a unchanged.
            p2.a(2, uqe.d,
                "Connection Property: {0} = {1}",
                key, ese.a(key, value, hyb.c()));
          }
        }
      }
      return current;
    }
    catch(Exception e) {
      // The failure is rebuilt through mgc.b from its message alone, so its original type and
      // stack trace are not passed on; a null message is passed as null.
      throw mgc.b(e.getMessage());
    }
  }

  /* (non-Javadoc)
   * @see java.sql.Driver#getMajorVersion()
   */
  @Override
  public int getMajorVersion() {
    // Fixed constants; together with the minor value this method reports version 23.0.
    return (23);
  }
  
  /* (non-Javadoc)
   * @see java.sql.Driver#getMinorVersion()
   */
  @Override
  public int getMinorVersion() {
    return (0);
  }

  /* (non-Javadoc)
   * @see java.sql.Driver#getPropertyInfo(java.lang.String, java.util.Properties)
   */
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
      throws SQLException {
    // info may be null and is then replaced by an empty set. url must not be null, because it is
    // lowercased below before any null check.
    if (info == null) {
        info = new Properties();
    }
    // For a URL that is exactly a bare prefix, cs stays empty and the parse below still runs on
    // the empty string.
    String cs = "";
    // There is no separate config branch here; a URL with the config segment is cut after the
    // longer prefix, so cs begins with config: and that text reaches the parser.
    if (url.toLowerCase().startsWith("jdbc:cdata:rss:") &&
        url.length() > "jdbc:cdata:rss:".length()) {
      cs = url.substring("jdbc:cdata:rss:".length());
    } else if (url.toLowerCase().startsWith("jdbc:rss:") &&
               url.length() > "jdbc:rss:".length()) {
      cs = url.substring("jdbc:rss:".length());
    } else {
      String lowUrl = url.toLowerCase();
      // For prefixed forms, the result comes only from the rows of bub.a for the matching entry.
      // Neither info nor the connection string after the prefix is read.
      for (int i = 1; i < urlPrefixes.length; i++) {
        String urlPrefix = urlPrefixes[i] + ":" + "jdbc:rss:";
        String altUrlPrefix = urlPrefixes[i] + ":" + "jdbc:cdata:rss:";
        if (lowUrl.startsWith(urlPrefix) || lowUrl.startsWith(altUrlPrefix)) {
          return (buildPropertyInfo(bub.a(urlPrefixes[i])));
        }
      }
    }
    Hashtable<?, ?> attempted = new Hashtable<Object, Object>();
    // Only URLs that start with the driver's prefix, in any case, have their connection string
    // parsed. Otherwise the table stays empty, and every value comes from info or the listed defaults.
    if (url != null && (url.toLowerCase().startsWith("jdbc:rss:") ||
        url.toLowerCase().startsWith("jdbc:cdata:rss:"))) {
      try {
        // Parse failures are rebuilt through mgc.b from the message alone, as in connect.
        String content = mgc.a(cs);
        attempted = qob.b(content);
      }
      catch(Exception e) {
        throw mgc.b(e.getMessage());
      }
    }
    // Build a Hashtable of the properties given in the connection string
    Hashtable<String, ProviderProperty> fProps = new Hashtable<String, ProviderProperty>();
    for(Enumeration<?> keys = attempted.keys(); keys.hasMoreElements(); ) {
      // Keys are cast to String and only spaces are removed; case and underscores are kept.
      // Example: "Proxy Server" maps to "ProxyServer", which the lowercase lookups below do not
      // find.
      String key = (String)keys.nextElement();
      String val = ((String)attempted.get(key)).trim();
      // URL entries start with required false and no description or choices. Matched ones are
      // completed in place, while URL keys that no block looks up are never added to propList and
      // so are not reported.
      fProps.put(key.replace(" ", ""), new ProviderProperty(key, val, false, null, null));
    }
    // Process the HTTP/RSS properties
    List<ProviderProperty> propList = new java.util.ArrayList<ProviderProperty>();
    
    // SQL property: SSLServerCert
    String propName_SSLServerCert = "SSLServerCert";
    // Every block below follows the same rule. When the connection string held the lowercase name,
    // that entry keeps its URL value, and only its name, description, required flag and choices
    // are replaced. Otherwise the value comes from info under the lowercase name, or from the
    // listed default. getProperty also falls back to the default when the stored value is not a
    // String.
    String propVal_SSLServerCert = info.getProperty("sslservercert", "").toString();
    String propDesc_SSLServerCert = "The certificate to be accepted from the server when connecting using TLS/SSL.";
    // Splitting the empty string gives a one-element array, so the length check below turns it
    // into null choices. Any list with a comma yields two or more elements and is kept.
    String[] propVals_SSLServerCert = "".split(",");
    boolean propReqd_SSLServerCert = false;
    
    ProviderProperty p_SSLServerCert;
    String lowerPropName_SSLServerCert = propName_SSLServerCert.toLowerCase();
    if(fProps.containsKey(lowerPropName_SSLServerCert)) {
      // The URL entry object is reused, so its value stays as the trimmed URL text and is not
      // checked against the choices.
      p_SSLServerCert = fProps.get(lowerPropName_SSLServerCert); 
      p_SSLServerCert.description = propDesc_SSLServerCert;
      p_SSLServerCert.name = propName_SSLServerCert;
      p_SSLServerCert.required = propReqd_SSLServerCert;
      p_SSLServerCert.choices = (propVals_SSLServerCert.length == 1 ? null : propVals_SSLServerCert);
    } else {
      p_SSLServerCert = new ProviderProperty(propName_SSLServerCert, propVal_SSLServerCert, propReqd_SSLServerCert, propDesc_SSLServerCert, (propVals_SSLServerCert.length == 1 ? null : propVals_SSLServerCert));
    }
    // The order of adds fixes the order of the returned array. The reported names are the same set
    // connect puts first into httpProperties; the extra driver names from getDriverPropertyNames
    // are not reported.
    propList.add(p_SSLServerCert);
    
    // SQL property: FirewallType
    String propName_FirewallType = "FirewallType";
    // info is read under the exact key firewalltype. Unlike connect, no spaces or underscores are
    // stripped, so "Firewall Type" in info is not found and "NONE" is reported.
    String propVal_FirewallType = info.getProperty("firewalltype", "NONE").toString();
    String propDesc_FirewallType = "The protocol used by a proxy-based firewall.";
    // Four options, so choices are reported; a URL value outside them is still reported unchanged.
    String[] propVals_FirewallType = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
    boolean propReqd_FirewallType = false;
    
    ProviderProperty p_FirewallType;
    String lowerPropName_FirewallType = propName_FirewallType.toLowerCase();
    if(fProps.containsKey(lowerPropName_FirewallType)) {
      p_FirewallType = fProps.get(lowerPropName_FirewallType); 
      p_FirewallType.description = propDesc_FirewallType;
      p_FirewallType.name = propName_FirewallType;
      p_FirewallType.required = propReqd_FirewallType;
      p_FirewallType.choices = (propVals_FirewallType.length == 1 ? null : propVals_FirewallType);
    } else {
      // The default "NONE" equals the one connect stores, and the two lists must be changed
      // together.
      p_FirewallType = new ProviderProperty(propName_FirewallType, propVal_FirewallType, propReqd_FirewallType, propDesc_FirewallType, (propVals_FirewallType.length == 1 ? null : propVals_FirewallType));
    }
    propList.add(p_FirewallType);
    
    // SQL property: FirewallServer
    String propName_FirewallServer = "FirewallServer";
    String propVal_FirewallServer = info.getProperty("firewallserver", "").toString();
    String propDesc_FirewallServer = "The name or IP address of a proxy-based firewall.";
    String[] propVals_FirewallServer = "".split(",");
    boolean propReqd_FirewallServer = false;
    
    ProviderProperty p_FirewallServer;
    String lowerPropName_FirewallServer = propName_FirewallServer.toLowerCase();
    if(fProps.containsKey(lowerPropName_FirewallServer)) {
      p_FirewallServer = fProps.get(lowerPropName_FirewallServer); 
      p_FirewallServer.description = propDesc_FirewallServer;
      p_FirewallServer.name = propName_FirewallServer;
      p_FirewallServer.required = propReqd_FirewallServer;
      p_FirewallServer.choices = (propVals_FirewallServer.length == 1 ? null : propVals_FirewallServer);
    } else {
      p_FirewallServer = new ProviderProperty(propName_FirewallServer, propVal_FirewallServer, propReqd_FirewallServer, propDesc_FirewallServer, (propVals_FirewallServer.length == 1 ? null : propVals_FirewallServer));
    }
    propList.add(p_FirewallServer);
    
    // SQL property: FirewallPort
    String propName_FirewallPort = "FirewallPort";
    // Example: info holding the String "1080" under firewallport reports "1080"; an Integer stored
    // under that key is not a String, so "0" is reported.
    String propVal_FirewallPort = info.getProperty("firewallport", "0").toString();
    String propDesc_FirewallPort = "The TCP port for a proxy-based firewall.";
    String[] propVals_FirewallPort = "".split(",");
    boolean propReqd_FirewallPort = false;
    
    ProviderProperty p_FirewallPort;
    String lowerPropName_FirewallPort = propName_FirewallPort.toLowerCase();
    if(fProps.containsKey(lowerPropName_FirewallPort)) {
      p_FirewallPort = fProps.get(lowerPropName_FirewallPort); 
      p_FirewallPort.description = propDesc_FirewallPort;
      p_FirewallPort.name = propName_FirewallPort;
      p_FirewallPort.required = propReqd_FirewallPort;
      p_FirewallPort.choices = (propVals_FirewallPort.length == 1 ? null : propVals_FirewallPort);
    } else {
      p_FirewallPort = new ProviderProperty(propName_FirewallPort, propVal_FirewallPort, propReqd_FirewallPort, propDesc_FirewallPort, (propVals_FirewallPort.length == 1 ? null : propVals_FirewallPort));
    }
    propList.add(p_FirewallPort);
    
    // SQL property: FirewallUser
    String propName_FirewallUser = "FirewallUser";
    String propVal_FirewallUser = info.getProperty("firewalluser", "").toString();
    String propDesc_FirewallUser = "The user name to use to authenticate with a proxy-based firewall.";
    String[] propVals_FirewallUser = "".split(",");
    boolean propReqd_FirewallUser = false;
    
    ProviderProperty p_FirewallUser;
    String lowerPropName_FirewallUser = propName_FirewallUser.toLowerCase();
    if(fProps.containsKey(lowerPropName_FirewallUser)) {
      p_FirewallUser = fProps.get(lowerPropName_FirewallUser); 
      p_FirewallUser.description = propDesc_FirewallUser;
      p_FirewallUser.name = propName_FirewallUser;
      p_FirewallUser.required = propReqd_FirewallUser;
      p_FirewallUser.choices = (propVals_FirewallUser.length == 1 ? null : propVals_FirewallUser);
    } else {
      p_FirewallUser = new ProviderProperty(propName_FirewallUser, propVal_FirewallUser, propReqd_FirewallUser, propDesc_FirewallUser, (propVals_FirewallUser.length == 1 ? null : propVals_FirewallUser));
    }
    propList.add(p_FirewallUser);
    
    // SQL property: FirewallPassword
    String propName_FirewallPassword = "FirewallPassword";
    String propVal_FirewallPassword = info.getProperty("firewallpassword", "").toString();
    String propDesc_FirewallPassword = "A password used to authenticate to a proxy-based firewall.";
    String[] propVals_FirewallPassword = "".split(",");
    boolean propReqd_FirewallPassword = false;
    
    ProviderProperty p_FirewallPassword;
    String lowerPropName_FirewallPassword = propName_FirewallPassword.toLowerCase();
    if(fProps.containsKey(lowerPropName_FirewallPassword)) {
      p_FirewallPassword = fProps.get(lowerPropName_FirewallPassword); 
      p_FirewallPassword.description = propDesc_FirewallPassword;
      p_FirewallPassword.name = propName_FirewallPassword;
      p_FirewallPassword.required = propReqd_FirewallPassword;
      p_FirewallPassword.choices = (propVals_FirewallPassword.length == 1 ? null : propVals_FirewallPassword);
    } else {
      p_FirewallPassword = new ProviderProperty(propName_FirewallPassword, propVal_FirewallPassword, propReqd_FirewallPassword, propDesc_FirewallPassword, (propVals_FirewallPassword.length == 1 ? null : propVals_FirewallPassword));
    }
    propList.add(p_FirewallPassword);
    
    // SQL property: ProxyAutoDetect
    String propName_ProxyAutoDetect = "ProxyAutoDetect";
    // Defaults are plain text, so "False" here and "false" for AutoCache are reported exactly as
    // written.
    String propVal_ProxyAutoDetect = info.getProperty("proxyautodetect", "False").toString();
    String propDesc_ProxyAutoDetect = "This indicates whether to use the system proxy settings or not. This "
+ "takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect"
+ " to FALSE in order use custom proxy settings."; 
    String[] propVals_ProxyAutoDetect = "".split(",");
    boolean propReqd_ProxyAutoDetect = false;
    
    ProviderProperty p_ProxyAutoDetect;
    String lowerPropName_ProxyAutoDetect = propName_ProxyAutoDetect.toLowerCase();
    if(fProps.containsKey(lowerPropName_ProxyAutoDetect)) {
      p_ProxyAutoDetect = fProps.get(lowerPropName_ProxyAutoDetect); 
      p_ProxyAutoDetect.description = propDesc_ProxyAutoDetect;
      p_ProxyAutoDetect.name = propName_ProxyAutoDetect;
      p_ProxyAutoDetect.required = propReqd_ProxyAutoDetect;
      p_ProxyAutoDetect.choices = (propVals_ProxyAutoDetect.length == 1 ? null : propVals_ProxyAutoDetect);
    } else {
      p_ProxyAutoDetect = new ProviderProperty(propName_ProxyAutoDetect, propVal_ProxyAutoDetect, propReqd_ProxyAutoDetect, propDesc_ProxyAutoDetect, (propVals_ProxyAutoDetect.length == 1 ? null : propVals_ProxyAutoDetect));
    }
    propList.add(p_ProxyAutoDetect);
    
    // SQL property: ProxyServer
    String propName_ProxyServer = "ProxyServer";
    String propVal_ProxyServer = info.getProperty("proxyserver", "").toString();
    String propDesc_ProxyServer = "The hostname or IP address of a proxy to route HTTP traffic through.";
    String[] propVals_ProxyServer = "".split(",");
    boolean propReqd_ProxyServer = false;
    
    ProviderProperty p_ProxyServer;
    String lowerPropName_ProxyServer = propName_ProxyServer.toLowerCase();
    if(fProps.containsKey(lowerPropName_ProxyServer)) {
      p_ProxyServer = fProps.get(lowerPropName_ProxyServer); 
      p_ProxyServer.description = propDesc_ProxyServer;
      p_ProxyServer.name = propName_ProxyServer;
      p_ProxyServer.required = propReqd_ProxyServer;
      p_ProxyServer.choices = (propVals_ProxyServer.length == 1 ? null : propVals_ProxyServer);
    } else {
      p_ProxyServer = new ProviderProperty(propName_ProxyServer, propVal_ProxyServer, propReqd_ProxyServer, propDesc_ProxyServer, (propVals_ProxyServer.length == 1 ? null : propVals_ProxyServer));
    }
    propList.add(p_ProxyServer);
    
    // SQL property: ProxyPort
    String propName_ProxyPort = "ProxyPort";
    // With no URL entry and no proxyport in info, the reported value is "80", the same default
    // connect stores.
    String propVal_ProxyPort = info.getProperty("proxyport", "80").toString();
    String propDesc_ProxyPort = "The TCP port the ProxyServer proxy is running on.";
    String[] propVals_ProxyPort = "".split(",");
    boolean propReqd_ProxyPort = false;
    
    ProviderProperty p_ProxyPort;
    String lowerPropName_ProxyPort = propName_ProxyPort.toLowerCase();
    if(fProps.containsKey(lowerPropName_ProxyPort)) {
      p_ProxyPort = fProps.get(lowerPropName_ProxyPort); 
      p_ProxyPort.description = propDesc_ProxyPort;
      p_ProxyPort.name = propName_ProxyPort;
      p_ProxyPort.required = propReqd_ProxyPort;
      p_ProxyPort.choices = (propVals_ProxyPort.length == 1 ? null : propVals_ProxyPort);
    } else {
      p_ProxyPort = new ProviderProperty(propName_ProxyPort, propVal_ProxyPort, propReqd_ProxyPort, propDesc_ProxyPort, (propVals_ProxyPort.length == 1 ? null : propVals_ProxyPort));
    }
    propList.add(p_ProxyPort);
    
    // SQL property: ProxyAuthScheme
    String propName_ProxyAuthScheme = "ProxyAuthScheme";
    String propVal_ProxyAuthScheme = info.getProperty("proxyauthscheme", "BASIC").toString();
    String propDesc_ProxyAuthScheme = "The authentication type to use to authenticate to the ProxyServer proxy.";
    // Six comma-separated options yield six choices, with the default BASIC first.
    String[] propVals_ProxyAuthScheme = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY".split(",");
    boolean propReqd_ProxyAuthScheme = false;
    
    ProviderProperty p_ProxyAuthScheme;
    String lowerPropName_ProxyAuthScheme = propName_ProxyAuthScheme.toLowerCase();
    if(fProps.containsKey(lowerPropName_ProxyAuthScheme)) {
      p_ProxyAuthScheme = fProps.get(lowerPropName_ProxyAuthScheme); 
      p_ProxyAuthScheme.description = propDesc_ProxyAuthScheme;
      p_ProxyAuthScheme.name = propName_ProxyAuthScheme;
      p_ProxyAuthScheme.required = propReqd_ProxyAuthScheme;
      p_ProxyAuthScheme.choices = (propVals_ProxyAuthScheme.length == 1 ? null : propVals_ProxyAuthScheme);
    } else {
      p_ProxyAuthScheme = new ProviderProperty(propName_ProxyAuthScheme, propVal_ProxyAuthScheme, propReqd_ProxyAuthScheme, propDesc_ProxyAuthScheme, (propVals_ProxyAuthScheme.length == 1 ? null : propVals_ProxyAuthScheme));
    }
    propList.add(p_ProxyAuthScheme);
    
    // SQL property: ProxyUser
    String propName_ProxyUser = "ProxyUser";
    String propVal_ProxyUser = info.getProperty("proxyuser", "").toString();
    String propDesc_ProxyUser = "A user name to be used to authenticate to the ProxyServer proxy.";
    String[] propVals_ProxyUser = "".split(",");
    boolean propReqd_ProxyUser = false;
    
    ProviderProperty p_ProxyUser;
    String lowerPropName_ProxyUser = propName_ProxyUser.toLowerCase();
    if(fProps.containsKey(lowerPropName_ProxyUser)) {
      p_ProxyUser = fProps.get(lowerPropName_ProxyUser); 
      p_ProxyUser.description = propDesc_ProxyUser;
      p_ProxyUser.name = propName_ProxyUser;
      p_ProxyUser.required = propReqd_ProxyUser;
      p_ProxyUser.choices = (propVals_ProxyUser.length == 1 ? null : propVals_ProxyUser);
    } else {
      p_ProxyUser = new ProviderProperty(propName_ProxyUser, propVal_ProxyUser, propReqd_ProxyUser, propDesc_ProxyUser, (propVals_ProxyUser.length == 1 ? null : propVals_ProxyUser));
    }
    propList.add(p_ProxyUser);
    
    // SQL property: ProxyPassword
    String propName_ProxyPassword = "ProxyPassword";
    String propVal_ProxyPassword = info.getProperty("proxypassword", "").toString();
    String propDesc_ProxyPassword = "A password to be used to authenticate to the ProxyServer proxy.";
    String[] propVals_ProxyPassword = "".split(",");
    boolean propReqd_ProxyPassword = false;
    
    ProviderProperty p_ProxyPassword;
    String lowerPropName_ProxyPassword = propName_ProxyPassword.toLowerCase();
    if(fProps.containsKey(lowerPropName_ProxyPassword)) {
      p_ProxyPassword = fProps.get(lowerPropName_ProxyPassword); 
      p_ProxyPassword.description = propDesc_ProxyPassword;
      p_ProxyPassword.name = propName_ProxyPassword;
      p_ProxyPassword.required = propReqd_ProxyPassword;
      p_ProxyPassword.choices = (propVals_ProxyPassword.length == 1 ? null : propVals_ProxyPassword);
    } else {
      p_ProxyPassword = new ProviderProperty(propName_ProxyPassword, propVal_ProxyPassword, propReqd_ProxyPassword, propDesc_ProxyPassword, (propVals_ProxyPassword.length == 1 ? null : propVals_ProxyPassword));
    }
    propList.add(p_ProxyPassword);
    
    // SQL property: ProxySSLType
    String propName_ProxySSLType = "ProxySSLType";
    String propVal_ProxySSLType = info.getProperty("proxyssltype", "AUTO").toString();
    String propDesc_ProxySSLType = "The SSL type to use when connecting to the ProxyServer proxy.";
    // Four options with AUTO first, matching the default.
    String[] propVals_ProxySSLType = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
    boolean propReqd_ProxySSLType = false;
    
    ProviderProperty p_ProxySSLType;
    String lowerPropName_ProxySSLType = propName_ProxySSLType.toLowerCase();
    if(fProps.containsKey(lowerPropName_ProxySSLType)) {
      p_ProxySSLType = fProps.get(lowerPropName_ProxySSLType); 
      p_ProxySSLType.description = propDesc_ProxySSLType;
      p_ProxySSLType.name = propName_ProxySSLType;
      p_ProxySSLType.required = propReqd_ProxySSLType;
      p_ProxySSLType.choices = (propVals_ProxySSLType.length == 1 ? null : propVals_ProxySSLType);
    } else {
      p_ProxySSLType = new ProviderProperty(propName_ProxySSLType, propVal_ProxySSLType, propReqd_ProxySSLType, propDesc_ProxySSLType, (propVals_ProxySSLType.length == 1 ? null : propVals_ProxySSLType));
    }
    propList.add(p_ProxySSLType);
    
    // SQL property: ProxyExceptions
    String propName_ProxyExceptions = "ProxyExceptions";
    String propVal_ProxyExceptions = info.getProperty("proxyexceptions", "").toString();
    String propDesc_ProxyExceptions = "A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .";
    String[] propVals_ProxyExceptions = "".split(",");
    boolean propReqd_ProxyExceptions = false;
    
    ProviderProperty p_ProxyExceptions;
    String lowerPropName_ProxyExceptions = propName_ProxyExceptions.toLowerCase();
    if(fProps.containsKey(lowerPropName_ProxyExceptions)) {
      p_ProxyExceptions = fProps.get(lowerPropName_ProxyExceptions); 
      p_ProxyExceptions.description = propDesc_ProxyExceptions;
      p_ProxyExceptions.name = propName_ProxyExceptions;
      p_ProxyExceptions.required = propReqd_ProxyExceptions;
      p_ProxyExceptions.choices = (propVals_ProxyExceptions.length == 1 ? null : propVals_ProxyExceptions);
    } else {
      p_ProxyExceptions = new ProviderProperty(propName_ProxyExceptions, propVal_ProxyExceptions, propReqd_ProxyExceptions, propDesc_ProxyExceptions, (propVals_ProxyExceptions.length == 1 ? null : propVals_ProxyExceptions));
    }
    propList.add(p_ProxyExceptions);
    
    // SQL property: Logfile
    String propName_Logfile = "Logfile";
    String propVal_Logfile = info.getProperty("logfile", "").toString();
    String propDesc_Logfile = "A filepath which designates the name and location of the log file.";
    String[] propVals_Logfile = "".split(",");
    boolean propReqd_Logfile = false;
    
    ProviderProperty p_Logfile;
    String lowerPropName_Logfile = propName_Logfile.toLowerCase();
    if(fProps.containsKey(lowerPropName_Logfile)) {
      p_Logfile = fProps.get(lowerPropName_Logfile); 
      p_Logfile.description = propDesc_Logfile;
      p_Logfile.name = propName_Logfile;
      p_Logfile.required = propReqd_Logfile;
      p_Logfile.choices = (propVals_Logfile.length == 1 ? null : propVals_Logfile);
    } else {
      p_Logfile = new ProviderProperty(propName_Logfile, propVal_Logfile, propReqd_Logfile, propDesc_Logfile, (propVals_Logfile.length == 1 ? null : propVals_Logfile));
    }
    propList.add(p_Logfile);
    
    // SQL property: Verbosity
    String propName_Verbosity = "Verbosity";
    // The default "1" is reported as text; no range check is applied to values from info or the
    // URL.
    String propVal_Verbosity = info.getProperty("verbosity", "1").toString();
    String propDesc_Verbosity = "The verbosity level that determines the amount of detail included in the log file.";
    String[] propVals_Verbosity = "".split(",");
    boolean propReqd_Verbosity = false;
    
    ProviderProperty p_Verbosity;
    String lowerPropName_Verbosity = propName_Verbosity.toLowerCase();
    if(fProps.containsKey(lowerPropName_Verbosity)) {
      p_Verbosity = fProps.get(lowerPropName_Verbosity); 
      p_Verbosity.description = propDesc_Verbosity;
      p_Verbosity.name = propName_Verbosity;
      p_Verbosity.required = propReqd_Verbosity;
      p_Verbosity.choices = (propVals_Verbosity.length == 1 ? null : propVals_Verbosity);
    } else {
      p_Verbosity = new ProviderProperty(propName_Verbosity, propVal_Verbosity, propReqd_Verbosity, propDesc_Verbosity, (propVals_Verbosity.length == 1 ? null : propVals_Verbosity));
    }
    propList.add(p_Verbosity);
    
    // SQL property: LogModules
    String propName_LogModules = "LogModules";
    String propVal_LogModules = info.getProperty("logmodules", "").toString();
    String propDesc_LogModules = "Core modules to be included in the log file.";
    String[] propVals_LogModules = "".split(",");
    boolean propReqd_LogModules = false;
    
    ProviderProperty p_LogModules;
    String lowerPropName_LogModules = propName_LogModules.toLowerCase();
    if(fProps.containsKey(lowerPropName_LogModules)) {
      p_LogModules = fProps.get(lowerPropName_LogModules); 
      p_LogModules.description = propDesc_LogModules;
      p_LogModules.name = propName_LogModules;
      p_LogModules.required = propReqd_LogModules;
      p_LogModules.choices = (propVals_LogModules.length == 1 ? null : propVals_LogModules);
    } else {
      p_LogModules = new ProviderProperty(propName_LogModules, propVal_LogModules, propReqd_LogModules, propDesc_LogModules, (propVals_LogModules.length == 1 ? null : propVals_LogModules));
    }
    propList.add(p_LogModules);
    
    // SQL property: MaxLogFileSize
    String propName_MaxLogFileSize = "MaxLogFileSize";
    // The default "100MB" is text with a unit and is reported as is, without conversion to a
    // number.
    String propVal_MaxLogFileSize = info.getProperty("maxlogfilesize", "100MB").toString();
    String propDesc_MaxLogFileSize = "A string specifying the maximum size in bytes for a log file (for example, 10 MB).";
    String[] propVals_MaxLogFileSize = "".split(",");
    boolean propReqd_MaxLogFileSize = false;
    
    ProviderProperty p_MaxLogFileSize;
    String lowerPropName_MaxLogFileSize = propName_MaxLogFileSize.toLowerCase();
    if(fProps.containsKey(lowerPropName_MaxLogFileSize)) {
      p_MaxLogFileSize = fProps.get(lowerPropName_MaxLogFileSize); 
      p_MaxLogFileSize.description = propDesc_MaxLogFileSize;
      p_MaxLogFileSize.name = propName_MaxLogFileSize;
      p_MaxLogFileSize.required = propReqd_MaxLogFileSize;
      p_MaxLogFileSize.choices = (propVals_MaxLogFileSize.length == 1 ? null : propVals_MaxLogFileSize);
    } else {
      p_MaxLogFileSize = new ProviderProperty(propName_MaxLogFileSize, propVal_MaxLogFileSize, propReqd_MaxLogFileSize, propDesc_MaxLogFileSize, (propVals_MaxLogFileSize.length == 1 ? null : propVals_MaxLogFileSize));
    }
    propList.add(p_MaxLogFileSize);
    
    // SQL property: MaxLogFileCount
    String propName_MaxLogFileCount = "MaxLogFileCount";
    String propVal_MaxLogFileCount = info.getProperty("maxlogfilecount", "-1").toString();
    String propDesc_MaxLogFileCount = "A string specifying the maximum file count of log files.";
    String[] propVals_MaxLogFileCount = "".split(",");
    boolean propReqd_MaxLogFileCount = false;
    
    ProviderProperty p_MaxLogFileCount;
    String lowerPropName_MaxLogFileCount = propName_MaxLogFileCount.toLowerCase();
    if(fProps.containsKey(lowerPropName_MaxLogFileCount)) {
      p_MaxLogFileCount = fProps.get(lowerPropName_MaxLogFileCount); 
      p_MaxLogFileCount.description = propDesc_MaxLogFileCount;
      p_MaxLogFileCount.name = propName_MaxLogFileCount;
      p_MaxLogFileCount.required = propReqd_MaxLogFileCount;
      p_MaxLogFileCount.choices = (propVals_MaxLogFileCount.length == 1 ? null : propVals_MaxLogFileCount);
    } else {
      p_MaxLogFileCount = new ProviderProperty(propName_MaxLogFileCount, propVal_MaxLogFileCount, propReqd_MaxLogFileCount, propDesc_MaxLogFileCount, (propVals_MaxLogFileCount.length == 1 ? null : propVals_MaxLogFileCount));
    }
    propList.add(p_MaxLogFileCount);
    
    // SQL property: Location
    String propName_Location = "Location";
    // The backslashes are escapes in the literal, so the reported value holds single backslashes;
    // the text is not expanded here.
    String propVal_Location = info.getProperty("location", "%APPDATA%\\ExampleVendor\\RSS Data Provider\\Schema").toString();
    String propDesc_Location = "A path to the directory that contains the schema files defining tables, "
+ "views, and stored procedures."; 
    String[] propVals_Location = "".split(",");
    boolean propReqd_Location = false;
    
    ProviderProperty p_Location;
    String lowerPropName_Location = propName_Location.toLowerCase();
    if(fProps.containsKey(lowerPropName_Location)) {
      p_Location = fProps.get(lowerPropName_Location); 
      p_Location.description = propDesc_Location;
      p_Location.name = propName_Location;
      p_Location.required = propReqd_Location;
      p_Location.choices = (propVals_Location.length == 1 ? null : propVals_Location);
    } else {
      p_Location = new ProviderProperty(propName_Location, propVal_Location, propReqd_Location, propDesc_Location, (propVals_Location.length == 1 ? null : propVals_Location));
    }
    propList.add(p_Location);
    
    // SQL property: BrowsableSchemas
    String propName_BrowsableSchemas = "BrowsableSchemas";
    String propVal_BrowsableSchemas = info.getProperty("browsableschemas", "").toString();
    String propDesc_BrowsableSchemas = "This property restricts the schemas reported to a subset of the available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC.";
    String[] propVals_BrowsableSchemas = "".split(",");
    boolean propReqd_BrowsableSchemas = false;
    
    ProviderProperty p_BrowsableSchemas;
    String lowerPropName_BrowsableSchemas = propName_BrowsableSchemas.toLowerCase();
    if(fProps.containsKey(lowerPropName_BrowsableSchemas)) {
      p_BrowsableSchemas = fProps.get(lowerPropName_BrowsableSchemas); 
      p_BrowsableSchemas.description = propDesc_BrowsableSchemas;
      p_BrowsableSchemas.name = propName_BrowsableSchemas;
      p_BrowsableSchemas.required = propReqd_BrowsableSchemas;
      p_BrowsableSchemas.choices = (propVals_BrowsableSchemas.length == 1 ? null : propVals_BrowsableSchemas);
    } else {
      p_BrowsableSchemas = new ProviderProperty(propName_BrowsableSchemas, propVal_BrowsableSchemas, propReqd_BrowsableSchemas, propDesc_BrowsableSchemas, (propVals_BrowsableSchemas.length == 1 ? null : propVals_BrowsableSchemas));
    }
    propList.add(p_BrowsableSchemas);
    
    // SQL property: Tables
    String propName_Tables = "Tables";
    String propVal_Tables = info.getProperty("tables", "").toString();
    String propDesc_Tables = "This property restricts the tables reported to a subset of the available tables. For example, Tables=TableA,TableB,TableC.";
    String[] propVals_Tables = "".split(",");
    boolean propReqd_Tables = false;
    
    ProviderProperty p_Tables;
    String lowerPropName_Tables = propName_Tables.toLowerCase();
    if(fProps.containsKey(lowerPropName_Tables)) {
      p_Tables = fProps.get(lowerPropName_Tables); 
      p_Tables.description = propDesc_Tables;
      p_Tables.name = propName_Tables;
      p_Tables.required = propReqd_Tables;
      p_Tables.choices = (propVals_Tables.length == 1 ? null : propVals_Tables);
    } else {
      p_Tables = new ProviderProperty(propName_Tables, propVal_Tables, propReqd_Tables, propDesc_Tables, (propVals_Tables.length == 1 ? null : propVals_Tables));
    }
    propList.add(p_Tables);
    
    // SQL property: Views
    String propName_Views = "Views";
    String propVal_Views = info.getProperty("views", "").toString();
    String propDesc_Views = "Restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC.";
    String[] propVals_Views = "".split(",");
    boolean propReqd_Views = false;
    
    ProviderProperty p_Views;
    String lowerPropName_Views = propName_Views.toLowerCase();
    if(fProps.containsKey(lowerPropName_Views)) {
      p_Views = fProps.get(lowerPropName_Views); 
      p_Views.description = propDesc_Views;
      p_Views.name = propName_Views;
      p_Views.required = propReqd_Views;
      p_Views.choices = (propVals_Views.length == 1 ? null : propVals_Views);
    } else {
      p_Views = new ProviderProperty(propName_Views, propVal_Views, propReqd_Views, propDesc_Views, (propVals_Views.length == 1 ? null : propVals_Views));
    }
    propList.add(p_Views);
    
    // SQL property: AutoCache
    String propName_AutoCache = "AutoCache";
    String propVal_AutoCache = info.getProperty("autocache", "false").toString();
    String propDesc_AutoCache = "Automatically caches the results of SELECT queries into a cache database specified by either CacheLocation or both of CacheConnection and CacheProvider .";
    String[] propVals_AutoCache = "".split(",");
    boolean propReqd_AutoCache = false;
    
    ProviderProperty p_AutoCache;
    String lowerPropName_AutoCache = propName_AutoCache.toLowerCase();
    if(fProps.containsKey(lowerPropName_AutoCache)) {
      p_AutoCache = fProps.get(lowerPropName_AutoCache); 
      p_AutoCache.description = propDesc_AutoCache;
      p_AutoCache.name = propName_AutoCache;
      p_AutoCache.required = propReqd_AutoCache;
      p_AutoCache.choices = (propVals_AutoCache.length == 1 ? null : propVals_AutoCache);
    } else {
      p_AutoCache = new ProviderProperty(propName_AutoCache, propVal_AutoCache, propReqd_AutoCache, propDesc_AutoCache, (propVals_AutoCache.length == 1 ? null : propVals_AutoCache));
    }
    propList.add(p_AutoCache);
    
    // SQL property: CacheDriver
    String propName_CacheDriver = "CacheDriver";
    String propVal_CacheDriver = info.getProperty("cachedriver", "").toString();
    String propDesc_CacheDriver = "The database driver used to cache data."; 
    String[] propVals_CacheDriver = "".split(",");
    boolean propReqd_CacheDriver = false;
    
    ProviderProperty p_CacheDriver;
    String lowerPropName_CacheDriver = propName_CacheDriver.toLowerCase();
    if(fProps.containsKey(lowerPropName_CacheDriver)) {
      p_CacheDriver = fProps.get(lowerPropName_CacheDriver); 
      p_CacheDriver.description = propDesc_CacheDriver;
      p_CacheDriver.name = propName_CacheDriver;
      p_CacheDriver.required = propReqd_CacheDriver;
      p_CacheDriver.choices = (propVals_CacheDriver.length == 1 ? null : propVals_CacheDriver);
    } else {
      p_CacheDriver = new ProviderProperty(propName_CacheDriver, propVal_CacheDriver, propReqd_CacheDriver, propDesc_CacheDriver, (propVals_CacheDriver.length == 1 ? null : propVals_CacheDriver));
    }
    propList.add(p_CacheDriver);
    
    // SQL property: CacheConnection
    String propName_CacheConnection = "CacheConnection";
    String propVal_CacheConnection = info.getProperty("cacheconnection", "").toString();
    String propDesc_CacheConnection = "The connection string for the cache database. This property is always "
+ "used in conjunction with CacheProvider . Setting both properties will override"
+ " the value set for CacheLocation for caching data."; 
    String[] propVals_CacheConnection = "".split(",");
    boolean propReqd_CacheConnection = false;
    
    ProviderProperty p_CacheConnection;
    String lowerPropName_CacheConnection = propName_CacheConnection.toLowerCase();
    if(fProps.containsKey(lowerPropName_CacheConnection)) {
      p_CacheConnection = fProps.get(lowerPropName_CacheConnection); 
      p_CacheConnection.description = propDesc_CacheConnection;
      p_CacheConnection.name = propName_CacheConnection;
      p_CacheConnection.required = propReqd_CacheConnection;
      p_CacheConnection.choices = (propVals_CacheConnection.length == 1 ? null : propVals_CacheConnection);
    } else {
      p_CacheConnection = new ProviderProperty(propName_CacheConnection, propVal_CacheConnection, propReqd_CacheConnection, propDesc_CacheConnection, (propVals_CacheConnection.length == 1 ? null : propVals_CacheConnection));
    }
    propList.add(p_CacheConnection);
    
    // SQL property: CacheLocation
    String propName_CacheLocation = "CacheLocation";
    // Matches the default connect stores, and the Location default is this same path with a Schema
    // folder appended.
    String propVal_CacheLocation = info.getProperty("cachelocation", "%APPDATA%\\ExampleVendor\\RSS Data Provider").toString();
    String propDesc_CacheLocation = "Specifies the path to the cache when caching to a file."; 
    String[] propVals_CacheLocation = "".split(",");
    boolean propReqd_CacheLocation = false;
    
    ProviderProperty p_CacheLocation;
    String lowerPropName_CacheLocation = propName_CacheLocation.toLowerCase();
    if(fProps.containsKey(lowerPropName_CacheLocation)) {
      p_CacheLocation = fProps.get(lowerPropName_CacheLocation); 
      p_CacheLocation.description = propDesc_CacheLocation;
      p_CacheLocation.name = propName_CacheLocation;
      p_CacheLocation.required = propReqd_CacheLocation;
      p_CacheLocation.choices = (propVals_CacheLocation.length == 1 ? null : propVals_CacheLocation);
    } else {
      p_CacheLocation = new ProviderProperty(propName_CacheLocation, propVal_CacheLocation, propReqd_CacheLocation, propDesc_CacheLocation, (propVals_CacheLocation.length == 1 ? null : propVals_CacheLocation));
    }
    propList.add(p_CacheLocation);
    
    // SQL property: CacheTolerance
    String propName_CacheTolerance = "CacheTolerance";
    // The default "600" is text; the description gives its unit as seconds.
    String propVal_CacheTolerance = info.getProperty("cachetolerance", "600").toString();
    String propDesc_CacheTolerance = "The tolerance for stale data in the cache specified in seconds when "
+ "using AutoCache ."; 
    String[] propVals_CacheTolerance = "".split(",");
    boolean propReqd_CacheTolerance = false;
    
    ProviderProperty p_CacheTolerance;
    String lowerPropName_CacheTolerance = propName_CacheTolerance.toLowerCase();
    if(fProps.containsKey(lowerPropName_CacheTolerance)) {
      p_CacheTolerance = fProps.get(lowerPropName_CacheTolerance); 
      p_CacheTolerance.description = propDesc_CacheTolerance;
      p_CacheTolerance.name = propName_CacheTolerance;
      p_CacheTolerance.required = propReqd_CacheTolerance;
      p_CacheTolerance.choices = (propVals_CacheTolerance.length == 1 ? null : propVals_CacheTolerance);
    } else {
      p_CacheTolerance = new ProviderProperty(propName_CacheTolerance, propVal_CacheTolerance, propReqd_CacheTolerance, propDesc_CacheTolerance, (propVals_CacheTolerance.length == 1 ? null : propVals_CacheTolerance));
    }
    propList.add(p_CacheTolerance);
    
    // SQL property: Offline
    String propName_Offline = "Offline";
    String propVal_Offline = info.getProperty("offline", "false").toString();
    String propDesc_Offline = "Use offline mode to get the data from the cache instead of the live source.";
    String[] propVals_Offline = "".split(",");
    boolean propReqd_Offline = false;
    
    ProviderProperty p_Offline;
    String lowerPropName_Offline = propName_Offline.toLowerCase();
    if(fProps.containsKey(lowerPropName_Offline)) {
      p_Offline = fProps.get(lowerPropName_Offline); 
      p_Offline.description = propDesc_Offline;
      p_Offline.name = propName_Offline;
      p_Offline.required = propReqd_Offline;
      p_Offline.choices = (propVals_Offline.length == 1 ? null : propVals_Offline);
    } else {
      p_Offline = new ProviderProperty(propName_Offline, propVal_Offline, propReqd_Offline, propDesc_Offline, (propVals_Offline.length == 1 ? null : propVals_Offline));
    }
    propList.add(p_Offline);
    
    // SQL property: CacheMetadata
    String propName_CacheMetadata = "CacheMetadata";
    String propVal_CacheMetadata = info.getProperty("cachemetadata", "false").toString();
    String propDesc_CacheMetadata = "This property determines whether or not to cache the table metadata to a file store."; 
    String[] propVals_CacheMetadata = "".split(",");
    boolean propReqd_CacheMetadata = false;
    
    ProviderProperty p_CacheMetadata;
    String lowerPropName_CacheMetadata = propName_CacheMetadata.toLowerCase();
    if(fProps.containsKey(lowerPropName_CacheMetadata)) {
      p_CacheMetadata = fProps.get(lowerPropName_CacheMetadata); 
      p_CacheMetadata.description = propDesc_CacheMetadata;
      p_CacheMetadata.name = propName_CacheMetadata;
      p_CacheMetadata.required = propReqd_CacheMetadata;
      p_CacheMetadata.choices = (propVals_CacheMetadata.length == 1 ? null : propVals_CacheMetadata);
    } else {
      p_CacheMetadata = new ProviderProperty(propName_CacheMetadata, propVal_CacheMetadata, propReqd_CacheMetadata, propDesc_CacheMetadata, (propVals_CacheMetadata.length == 1 ? null : propVals_CacheMetadata));
    }
    propList.add(p_CacheMetadata);
    
    // SQL property: AuthScheme
    String propName_AuthScheme = "AuthScheme";
    String propVal_AuthScheme = info.getProperty("authscheme", "None").toString();
    String propDesc_AuthScheme = "The scheme used for HTTP authentication. Accepted entries are NTLM, Basic, Digest, Negotiate and None.";
    // Five choices with None first, matching the default; the description text names the same five
    // in a different order.
    String[] propVals_AuthScheme = "None,Basic,Digest,NTLM,Negotiate".split(",");
    boolean propReqd_AuthScheme = false;
    
    ProviderProperty p_AuthScheme;
    String lowerPropName_AuthScheme = propName_AuthScheme.toLowerCase();
    if(fProps.containsKey(lowerPropName_AuthScheme)) {
      p_AuthScheme = fProps.get(lowerPropName_AuthScheme); 
      p_AuthScheme.description = propDesc_AuthScheme;
      p_AuthScheme.name = propName_AuthScheme;
      p_AuthScheme.required = propReqd_AuthScheme;
      p_AuthScheme.choices = (propVals_AuthScheme.length == 1 ? null : propVals_AuthScheme);
    } else {
      p_AuthScheme = new ProviderProperty(propName_AuthScheme, propVal_AuthScheme, propReqd_AuthScheme, propDesc_AuthScheme, (propVals_AuthScheme.length == 1 ? null : propVals_AuthScheme));
    }
    propList.add(p_AuthScheme);
    
    // SQL property: AuthToken
    String propName_AuthToken = "AuthToken";
    String propVal_AuthToken = info.getProperty("authtoken", "").toString();
    String propDesc_AuthToken = "The token used for authentication."; 
    String[] propVals_AuthToken = "".split(",");
    boolean propReqd_AuthToken = false;
    
    ProviderProperty p_AuthToken;
    String lowerPropName_AuthToken = propName_AuthToken.toLowerCase();
    if(fProps.containsKey(lowerPropName_AuthToken)) {
      p_AuthToken = fProps.get(lowerPropName_AuthToken); 
      p_AuthToken.description = propDesc_AuthToken;
      p_AuthToken.name = propName_AuthToken;
      p_AuthToken.required = propReqd_AuthToken;
      p_AuthToken.choices = (propVals_AuthToken.length == 1 ? null : propVals_AuthToken);
    } else {
      p_AuthToken = new ProviderProperty(propName_AuthToken, propVal_AuthToken, propReqd_AuthToken, propDesc_AuthToken, (propVals_AuthToken.length == 1 ? null : propVals_AuthToken));
    }
    propList.add(p_AuthToken);
    
    // SQL property: URI
    String propName_URI = "URI";
    String propVal_URI = info.getProperty("uri", "").toString();
    String propDesc_URI = "The URI (Uniform Resource Identifier) of the feed.";
    String[] propVals_URI = "".split(",");
    // The only property in this list marked required, and a URL entry for uri also has its
    // required flag set to true when completed.
    boolean propReqd_URI = true;
    
    ProviderProperty p_URI;
    String lowerPropName_URI = propName_URI.toLowerCase();
    if(fProps.containsKey(lowerPropName_URI)) {
      p_URI = fProps.get(lowerPropName_URI); 
      p_URI.description = propDesc_URI;
      p_URI.name = propName_URI;
      p_URI.required = propReqd_URI;
      p_URI.choices = (propVals_URI.length == 1 ? null : propVals_URI);
    } else {
      p_URI = new ProviderProperty(propName_URI, propVal_URI, propReqd_URI, propDesc_URI, (propVals_URI.length == 1 ? null : propVals_URI));
    }
    propList.add(p_URI);
    
    // SQL property: Format
    String propName_Format = "Format";
    String propVal_Format = info.getProperty("format", "RSS").toString();
    String propDesc_Format = "The Format property specifies whether the data is in RSS or ATOM.";
    // Two options, so choices are kept and reported as RSS and ATOM.
    String[] propVals_Format = "RSS,ATOM".split(",");
    boolean propReqd_Format = false;
    
    ProviderProperty p_Format;
    String lowerPropName_Format = propName_Format.toLowerCase();
    if(fProps.containsKey(lowerPropName_Format)) {
      p_Format = fProps.get(lowerPropName_Format); 
      p_Format.description = propDesc_Format;
      p_Format.name = propName_Format;
      p_Format.required = propReqd_Format;
      p_Format.choices = (propVals_Format.length == 1 ? null : propVals_Format);
    } else {
      p_Format = new ProviderProperty(propName_Format, propVal_Format, propReqd_Format, propDesc_Format, (propVals_Format.length == 1 ? null : propVals_Format));
    }
    propList.add(p_Format);
    
    // SQL property: BatchSize
    String propName_BatchSize = "BatchSize";
    String propVal_BatchSize = info.getProperty("batchsize", "0").toString();
    String propDesc_BatchSize = "The maximum size of each batch operation to submit.";
    String[] propVals_BatchSize = "".split(",");
    boolean propReqd_BatchSize = false;
    
    ProviderProperty p_BatchSize;
    String lowerPropName_BatchSize = propName_BatchSize.toLowerCase();
    if(fProps.containsKey(lowerPropName_BatchSize)) {
      p_BatchSize = fProps.get(lowerPropName_BatchSize); 
      p_BatchSize.description = propDesc_BatchSize;
      p_BatchSize.name = propName_BatchSize;
      p_BatchSize.required = propReqd_BatchSize;
      p_BatchSize.choices = (propVals_BatchSize.length == 1 ? null : propVals_BatchSize);
    } else {
      p_BatchSize = new ProviderProperty(propName_BatchSize, propVal_BatchSize, propReqd_BatchSize, propDesc_BatchSize, (propVals_BatchSize.length == 1 ? null : propVals_BatchSize));
    }
    propList.add(p_BatchSize);
    
    // SQL property: ConnectionLifeTime
    String propName_ConnectionLifeTime = "ConnectionLifeTime";
    String propVal_ConnectionLifeTime = info.getProperty("connectionlifetime", "0").toString();
    String propDesc_ConnectionLifeTime = "The maximum lifetime of a connection in seconds. Once the time has "
+ "elapsed, the connection object is disposed."; 
    String[] propVals_ConnectionLifeTime = "".split(",");
    boolean propReqd_ConnectionLifeTime = false;
    
    ProviderProperty p_ConnectionLifeTime;
    String lowerPropName_ConnectionLifeTime = propName_ConnectionLifeTime.toLowerCase();
    if(fProps.containsKey(lowerPropName_ConnectionLifeTime)) {
      p_ConnectionLifeTime = fProps.get(lowerPropName_ConnectionLifeTime); 
      p_ConnectionLifeTime.description = propDesc_ConnectionLifeTime;
      p_ConnectionLifeTime.name = propName_ConnectionLifeTime;
      p_ConnectionLifeTime.required = propReqd_ConnectionLifeTime;
      p_ConnectionLifeTime.choices = (propVals_ConnectionLifeTime.length == 1 ? null : propVals_ConnectionLifeTime);
    } else {
      p_ConnectionLifeTime = new ProviderProperty(propName_ConnectionLifeTime, propVal_ConnectionLifeTime, propReqd_ConnectionLifeTime, propDesc_ConnectionLifeTime, (propVals_ConnectionLifeTime.length == 1 ? null : propVals_ConnectionLifeTime));
    }
    propList.add(p_ConnectionLifeTime);
    
    // SQL property: ConnectOnOpen
    String propName_ConnectOnOpen = "ConnectOnOpen";
    String propVal_ConnectOnOpen = info.getProperty("connectonopen", "false").toString();
    String propDesc_ConnectOnOpen = "This property specifies whether to connect to the RSS when the connection is opened.";
    String[] propVals_ConnectOnOpen = "".split(",");
    boolean propReqd_ConnectOnOpen = false;
    
    ProviderProperty p_ConnectOnOpen;
    String lowerPropName_ConnectOnOpen = propName_ConnectOnOpen.toLowerCase();
    if(fProps.containsKey(lowerPropName_ConnectOnOpen)) {
      p_ConnectOnOpen = fProps.get(lowerPropName_ConnectOnOpen); 
      p_ConnectOnOpen.description = propDesc_ConnectOnOpen;
      p_ConnectOnOpen.name = propName_ConnectOnOpen;
      p_ConnectOnOpen.required = propReqd_ConnectOnOpen;
      p_ConnectOnOpen.choices = (propVals_ConnectOnOpen.length == 1 ? null : propVals_ConnectOnOpen);
    } else {
      p_ConnectOnOpen = new ProviderProperty(propName_ConnectOnOpen, propVal_ConnectOnOpen, propReqd_ConnectOnOpen, propDesc_ConnectOnOpen, (propVals_ConnectOnOpen.length == 1 ? null : propVals_ConnectOnOpen));
    }
    propList.add(p_ConnectOnOpen);
    
    // SQL property: GenerateSchemaFiles
    String propName_GenerateSchemaFiles = "GenerateSchemaFiles";
    String propVal_GenerateSchemaFiles = info.getProperty("generateschemafiles", "Never").toString();
    String propDesc_GenerateSchemaFiles = "Indicates the user preference as to when schemas should be generated "
+ "and saved."; 
    // Four options with Never first, matching the default.
    String[] propVals_GenerateSchemaFiles = "Never,OnUse,OnStart,OnCreate".split(",");
    boolean propReqd_GenerateSchemaFiles = false;
    
    ProviderProperty p_GenerateSchemaFiles;
    String lowerPropName_GenerateSchemaFiles = propName_GenerateSchemaFiles.toLowerCase();
    if(fProps.containsKey(lowerPropName_GenerateSchemaFiles)) {
      p_GenerateSchemaFiles = fProps.get(lowerPropName_GenerateSchemaFiles); 
      p_GenerateSchemaFiles.description = propDesc_GenerateSchemaFiles;
      p_GenerateSchemaFiles.name = propName_GenerateSchemaFiles;
      p_GenerateSchemaFiles.required = propReqd_GenerateSchemaFiles;
      p_GenerateSchemaFiles.choices = (propVals_GenerateSchemaFiles.length == 1 ? null : propVals_GenerateSchemaFiles);
    } else {
      p_GenerateSchemaFiles = new ProviderProperty(propName_GenerateSchemaFiles, propVal_GenerateSchemaFiles, propReqd_GenerateSchemaFiles, propDesc_GenerateSchemaFiles, (propVals_GenerateSchemaFiles.length == 1 ? null : propVals_GenerateSchemaFiles));
    }
    propList.add(p_GenerateSchemaFiles);
    
    // SQL property: MaxRows
    String propName_MaxRows = "MaxRows";
    String propVal_MaxRows = info.getProperty("maxrows", "-1").toString();
    String propDesc_MaxRows = "Limits the number of rows returned when no aggregation or GROUP BY is used "
+ "in the query. This takes precedence over LIMIT clauses."; 
    String[] propVals_MaxRows = "".split(",");
    boolean propReqd_MaxRows = false;
    
    ProviderProperty p_MaxRows;
    String lowerPropName_MaxRows = propName_MaxRows.toLowerCase();
    if(fProps.containsKey(lowerPropName_MaxRows)) {
      p_MaxRows = fProps.get(lowerPropName_MaxRows); 
      p_MaxRows.description = propDesc_MaxRows;
      p_MaxRows.name = propName_MaxRows;
      p_MaxRows.required = propReqd_MaxRows;
      p_MaxRows.choices = (propVals_MaxRows.length == 1 ? null : propVals_MaxRows);
    } else {
      p_MaxRows = new ProviderProperty(propName_MaxRows, propVal_MaxRows, propReqd_MaxRows, propDesc_MaxRows, (propVals_MaxRows.length == 1 ? null : propVals_MaxRows));
    }
    propList.add(p_MaxRows);
    
    // SQL property: Other
    String propName_Other = "Other";
    // connect passes the logged value of this key through p2.l, but here the value is reported
    // unchanged.
    String propVal_Other = info.getProperty("other", "").toString();
    String propDesc_Other = "These hidden properties are used only in specific use cases."; 
    String[] propVals_Other = "".split(",");
    boolean propReqd_Other = false;
    
    ProviderProperty p_Other;
    String lowerPropName_Other = propName_Other.toLowerCase();
    if(fProps.containsKey(lowerPropName_Other)) {
      p_Other = fProps.get(lowerPropName_Other); 
      p_Other.description = propDesc_Other;
      p_Other.name = propName_Other;
      p_Other.required = propReqd_Other;
      p_Other.choices = (propVals_Other.length == 1 ? null : propVals_Other);
    } else {
      p_Other = new ProviderProperty(propName_Other, propVal_Other, propReqd_Other, propDesc_Other, (propVals_Other.length == 1 ? null : propVals_Other));
    }
    propList.add(p_Other);
    
    // SQL property: PoolIdleTimeout
    String propName_PoolIdleTimeout = "PoolIdleTimeout";
    String propVal_PoolIdleTimeout = info.getProperty("poolidletimeout", "60").toString();
    String propDesc_PoolIdleTimeout = "The allowed idle time for a connection before it is closed."; 
    String[] propVals_PoolIdleTimeout = "".split(",");
    boolean propReqd_PoolIdleTimeout = false;
    
    ProviderProperty p_PoolIdleTimeout;
    String lowerPropName_PoolIdleTimeout = propName_PoolIdleTimeout.toLowerCase();
    if(fProps.containsKey(lowerPropName_PoolIdleTimeout)) {
      p_PoolIdleTimeout = fProps.get(lowerPropName_PoolIdleTimeout); 
      p_PoolIdleTimeout.description = propDesc_PoolIdleTimeout;
      p_PoolIdleTimeout.name = propName_PoolIdleTimeout;
      p_PoolIdleTimeout.required = propReqd_PoolIdleTimeout;
      p_PoolIdleTimeout.choices = (propVals_PoolIdleTimeout.length == 1 ? null : propVals_PoolIdleTimeout);
    } else {
      p_PoolIdleTimeout = new ProviderProperty(propName_PoolIdleTimeout, propVal_PoolIdleTimeout, propReqd_PoolIdleTimeout, propDesc_PoolIdleTimeout, (propVals_PoolIdleTimeout.length == 1 ? null : propVals_PoolIdleTimeout));
    }
    propList.add(p_PoolIdleTimeout);
    
    // SQL property: PoolMaxSize
    String propName_PoolMaxSize = "PoolMaxSize";
    String propVal_PoolMaxSize = info.getProperty("poolmaxsize", "100").toString();
    String propDesc_PoolMaxSize = "The maximum connections in the pool."; 
    String[] propVals_PoolMaxSize = "".split(",");
    boolean propReqd_PoolMaxSize = false;
    
    ProviderProperty p_PoolMaxSize;
    String lowerPropName_PoolMaxSize = propName_PoolMaxSize.toLowerCase();
    if(fProps.containsKey(lowerPropName_PoolMaxSize)) {
      p_PoolMaxSize = fProps.get(lowerPropName_PoolMaxSize); 
      p_PoolMaxSize.description = propDesc_PoolMaxSize;
      p_PoolMaxSize.name = propName_PoolMaxSize;
      p_PoolMaxSize.required = propReqd_PoolMaxSize;
      p_PoolMaxSize.choices = (propVals_PoolMaxSize.length == 1 ? null : propVals_PoolMaxSize);
    } else {
      p_PoolMaxSize = new ProviderProperty(propName_PoolMaxSize, propVal_PoolMaxSize, propReqd_PoolMaxSize, propDesc_PoolMaxSize, (propVals_PoolMaxSize.length == 1 ? null : propVals_PoolMaxSize));
    }
    propList.add(p_PoolMaxSize);
    
    // SQL property: PoolMinSize
    String propName_PoolMinSize = "PoolMinSize";
    // The defaults give a pool minimum of 1 next to the maximum of 100 reported above.
    String propVal_PoolMinSize = info.getProperty("poolminsize", "1").toString();
    String propDesc_PoolMinSize = "The minimum number of connections in the pool."; 
    String[] propVals_PoolMinSize = "".split(",");
    boolean propReqd_PoolMinSize = false;
    
    ProviderProperty p_PoolMinSize;
    String lowerPropName_PoolMinSize = propName_PoolMinSize.toLowerCase();
    if(fProps.containsKey(lowerPropName_PoolMinSize)) {
      p_PoolMinSize = fProps.get(lowerPropName_PoolMinSize); 
      p_PoolMinSize.description = propDesc_PoolMinSize;
      p_PoolMinSize.name = propName_PoolMinSize;
      p_PoolMinSize.required = propReqd_PoolMinSize;
      p_PoolMinSize.choices = (propVals_PoolMinSize.length == 1 ? null : propVals_PoolMinSize);
    } else {
      p_PoolMinSize = new ProviderProperty(propName_PoolMinSize, propVal_PoolMinSize, propReqd_PoolMinSize, propDesc_PoolMinSize, (propVals_PoolMinSize.length == 1 ? null : propVals_PoolMinSize));
    }
    propList.add(p_PoolMinSize);
    
    // SQL property: PoolWaitTime
    String propName_PoolWaitTime = "PoolWaitTime";
    String propVal_PoolWaitTime = info.getProperty("poolwaittime", "60").toString();
    String propDesc_PoolWaitTime = "The max seconds to wait for an available connection."; 
    String[] propVals_PoolWaitTime = "".split(",");
    boolean propReqd_PoolWaitTime = false;
    
    ProviderProperty p_PoolWaitTime;
    String lowerPropName_PoolWaitTime = propName_PoolWaitTime.toLowerCase();
    if(fProps.containsKey(lowerPropName_PoolWaitTime)) {
      p_PoolWaitTime = fProps.get(lowerPropName_PoolWaitTime); 
      p_PoolWaitTime.description = propDesc_PoolWaitTime;
      p_PoolWaitTime.name = propName_PoolWaitTime;
      p_PoolWaitTime.required = propReqd_PoolWaitTime;
      p_PoolWaitTime.choices = (propVals_PoolWaitTime.length == 1 ? null : propVals_PoolWaitTime);
    } else {
      p_PoolWaitTime = new ProviderProperty(propName_PoolWaitTime, propVal_PoolWaitTime, propReqd_PoolWaitTime, propDesc_PoolWaitTime, (propVals_PoolWaitTime.length == 1 ? null : propVals_PoolWaitTime));
    }
    propList.add(p_PoolWaitTime);
    
    // SQL property: PseudoColumns
    String propName_PseudoColumns = "PseudoColumns";
    String propVal_PseudoColumns = info.getProperty("pseudocolumns", "").toString();
    String propDesc_PseudoColumns = "This property indicates whether or not to include pseudo columns as columns "
+ "to the table."; 
    String[] propVals_PseudoColumns = "".split(",");
    boolean propReqd_PseudoColumns = false;
    
    ProviderProperty p_PseudoColumns;
    String lowerPropName_PseudoColumns = propName_PseudoColumns.toLowerCase();
    if(fProps.containsKey(lowerPropName_PseudoColumns)) {
      p_PseudoColumns = fProps.get(lowerPropName_PseudoColumns); 
      p_PseudoColumns.description = propDesc_PseudoColumns;
      p_PseudoColumns.name = propName_PseudoColumns;
      p_PseudoColumns.required = propReqd_PseudoColumns;
      p_PseudoColumns.choices = (propVals_PseudoColumns.length == 1 ? null : propVals_PseudoColumns);
    } else {
      p_PseudoColumns = new ProviderProperty(propName_PseudoColumns, propVal_PseudoColumns, propReqd_PseudoColumns, propDesc_PseudoColumns, (propVals_PseudoColumns.length == 1 ? null : propVals_PseudoColumns));
    }
    propList.add(p_PseudoColumns);
    
    // SQL property: RTK
    String propName_RTK = "RTK";
    // The value comes only from info or the connection string. A key stored by setRTK is not
    // reported here.
    String propVal_RTK = info.getProperty("rtk", "").toString();
    String propDesc_RTK = "The runtime key used for licensing.";
    String[] propVals_RTK = "".split(",");
    boolean propReqd_RTK = false;
    
    ProviderProperty p_RTK;
    String lowerPropName_RTK = propName_RTK.toLowerCase();
    if(fProps.containsKey(lowerPropName_RTK)) {
      p_RTK = fProps.get(lowerPropName_RTK); 
      p_RTK.description = propDesc_RTK;
      p_RTK.name = propName_RTK;
      p_RTK.required = propReqd_RTK;
      p_RTK.choices = (propVals_RTK.length == 1 ? null : propVals_RTK);
    } else {
      p_RTK = new ProviderProperty(propName_RTK, propVal_RTK, propReqd_RTK, propDesc_RTK, (propVals_RTK.length == 1 ? null : propVals_RTK));
    }
    propList.add(p_RTK);
    
    // SQL property: Timeout
    String propName_Timeout = "Timeout";
    // Example: info holding "120" under timeout reports "120"; with neither the URL nor info
    // supplying it, "60" is reported.
    String propVal_Timeout = info.getProperty("timeout", "60").toString();
    String propDesc_Timeout = "The value in seconds until the timeout error is thrown, canceling the operation.";
    String[] propVals_Timeout = "".split(",");
    boolean propReqd_Timeout = false;
    
    ProviderProperty p_Timeout;
    String lowerPropName_Timeout = propName_Timeout.toLowerCase();
    if(fProps.containsKey(lowerPropName_Timeout)) {
      p_Timeout = fProps.get(lowerPropName_Timeout); 
      p_Timeout.description = propDesc_Timeout;
      p_Timeout.name = propName_Timeout;
      p_Timeout.required = propReqd_Timeout;
      p_Timeout.choices = (propVals_Timeout.length == 1 ? null : propVals_Timeout);
    } else {
      p_Timeout = new ProviderProperty(propName_Timeout, propVal_Timeout, propReqd_Timeout, propDesc_Timeout, (propVals_Timeout.length == 1 ? null : propVals_Timeout));
    }
    propList.add(p_Timeout);
    
    // SQL property: UseConnectionPooling
    String propName_UseConnectionPooling = "UseConnectionPooling";
    String propVal_UseConnectionPooling = info.getProperty("useconnectionpooling", "False").toString();
    String propDesc_UseConnectionPooling = "This property enables connection pooling.";
    String[] propVals_UseConnectionPooling = "".split(",");
    boolean propReqd_UseConnectionPooling = false;
    
    ProviderProperty p_UseConnectionPooling;
    String lowerPropName_UseConnectionPooling = propName_UseConnectionPooling.toLowerCase();
    if(fProps.containsKey(lowerPropName_UseConnectionPooling)) {
      p_UseConnectionPooling = fProps.get(lowerPropName_UseConnectionPooling); 
      p_UseConnectionPooling.description = propDesc_UseConnectionPooling;
      p_UseConnectionPooling.name = propName_UseConnectionPooling;
      p_UseConnectionPooling.required = propReqd_UseConnectionPooling;
      p_UseConnectionPooling.choices = (propVals_UseConnectionPooling.length == 1 ? null : propVals_UseConnectionPooling);
    } else {
      p_UseConnectionPooling = new ProviderProperty(propName_UseConnectionPooling, propVal_UseConnectionPooling, propReqd_UseConnectionPooling, propDesc_UseConnectionPooling, (propVals_UseConnectionPooling.length == 1 ? null : propVals_UseConnectionPooling));
    }
    propList.add(p_UseConnectionPooling);
    
    // SQL property: UserDefinedViews
    String propName_UserDefinedViews = "UserDefinedViews";
    String propVal_UserDefinedViews = info.getProperty("userdefinedviews", "").toString();
    String propDesc_UserDefinedViews = "A filepath pointing to the JSON configuration file containing your custom views."; 
    String[] propVals_UserDefinedViews = "".split(",");
    boolean propReqd_UserDefinedViews = false;
    
    ProviderProperty p_UserDefinedViews;
    String lowerPropName_UserDefinedViews = propName_UserDefinedViews.toLowerCase();
    if(fProps.containsKey(lowerPropName_UserDefinedViews)) {
      p_UserDefinedViews = fProps.get(lowerPropName_UserDefinedViews); 
      p_UserDefinedViews.description = propDesc_UserDefinedViews;
      p_UserDefinedViews.name = propName_UserDefinedViews;
      p_UserDefinedViews.required = propReqd_UserDefinedViews;
      p_UserDefinedViews.choices = (propVals_UserDefinedViews.length == 1 ? null : propVals_UserDefinedViews);
    } else {
      p_UserDefinedViews = new ProviderProperty(propName_UserDefinedViews, propVal_UserDefinedViews, propReqd_UserDefinedViews, propDesc_UserDefinedViews, (propVals_UserDefinedViews.length == 1 ? null : propVals_UserDefinedViews));
    }
    // The last entry added, so it is the last element of the returned array.
    propList.add(p_UserDefinedViews);
    
    List<DriverPropertyInfo> dpis = new java.util.ArrayList<DriverPropertyInfo>();
    for(int i = 0; i < propList.size(); i++) {
      ProviderProperty p = propList.get(i);
      String name = p.name;
      // Compared ignoring case; a name equal to user or password gets a trailing space appended
      // before it is converted.
      if(name.equalsIgnoreCase("user")) {
        name = name + " ";
      } else if (name.equalsIgnoreCase("password")) {
        name = name + " ";
      }
      // Values go through createPropertyInfo, so a null value stays null while other fields are
      // copied as they are.
      dpis.add(createPropertyInfo(name, p.value, p.required,
          p.description, p.choices));
    }
    // A zero-length array lets toArray allocate one of the right size.
    return (dpis.toArray(new DriverPropertyInfo[0]));
  }
  
  /**
   * Builds one DriverPropertyInfo per pass while driverInfo.a() returns true, reading a(0) for the
   * name, a(3) for the value, a(6) for the required flag, a(5) for the description and a(4) for
   * the choice list.
   */
  private DriverPropertyInfo[] buildPropertyInfo(aub driverInfo) {
    String[] propVals;
    List<DriverPropertyInfo> propList = new java.util.ArrayList<DriverPropertyInfo>();
    while(driverInfo.a()) {
      String pvals = driverInfo.a(4);
      // A choice string without a comma gives null choices, like the length check in
      // getPropertyInfo. Example: "RSS,ATOM" gives two choices, while "RSS" or "" give null.
      propVals = (pvals.indexOf(",") > -1 ? pvals.split(",") : null);
      // Only a case-insensitive "true" from a(6) marks the property required; any other text gives
      // false.
      propList.add(createPropertyInfo(driverInfo.a(0),
          driverInfo.a(3),
          driverInfo.a(6).equalsIgnoreCase("true"),
          driverInfo.a(5), propVals));
    }
    return (propList.toArray(
        new DriverPropertyInfo[propList.size()]));
  }

  /**
   * Copies one value from prop into props under key. Most values are converted to strings, and
   * defaultVal fills in when the key is absent.
   */
  private static void putPropertyValue(Hashtable<String, Object> props,
      String propName, Properties prop, String key, String defaultVal) {
    Object val = prop.get(key);
    // When ese.k matches CustomizedLog with this key, the raw object is copied only if present,
    // with no string conversion and no default.
    if (ese.k("CustomizedLog", key)) {
      if(prop.containsKey(key)) {
        props.put(key, val);
      }
    }
    else {
      // InputStream values are stored as objects so the stream itself reaches the connection;
      // converting one would keep only its toString text.
      if (val instanceof InputStream) {
        props.put(key, val);
      }
      else {
        // Checked with containsKey, so a present key always wins over the default. Example:
        // timeout absent with default "60" stores "60"; timeout present as Integer 30 stores "30".
        if(prop.containsKey(key)) {
          props.put(key, val.toString());
        }
        else if(defaultVal != null) {
          props.put(key, defaultVal);
        }
      }
    }
  }
  
  /**
   * Same conversion as putPropertyValue without a default: streams are kept as objects and
   * everything else is stored as its toString; val must be non-null.
   */
  private static void putValue(Hashtable<String, Object> props, String key,
      Object val) {
    if(val instanceof InputStream) {
      props.put(key, val);
    }
    else {
      props.put(key, val.toString());
    }
  }
  
  /**
   * The constructor receives a null value, which is then replaced; a null value stays null and
   * choices may be null when no options exist.
   */
  private DriverPropertyInfo createPropertyInfo(String name, String value,
      boolean required, String description, String[] choices) {
    DriverPropertyInfo p = new DriverPropertyInfo(name, null);
    p.value = (value == null ? null : value.toString());
    p.required = required;
    p.description = description;
    p.choices = choices;
    return (p);
  }
  
  /**
   * Mutable holder used only inside getPropertyInfo. Public fields let entries parsed from the URL
   * be completed in place with name, description, required flag and choices; as an inner class,
   * each instance refers to the enclosing driver.
   */
  class ProviderProperty {
    public String name;
    public String value;
    public boolean required;
    public String description;
    public String[] choices;
    
    public ProviderProperty(String name, String value, boolean required,
        String description, String[] choices) {
      this.name = name;
      this.value = value;
      this.required = required;
      this.description = description;
      this.choices = choices;
    }
  }

  /* (non-Javadoc)
   * @see java.sql.Driver#jdbcCompliant()
   */
  @Override
  public boolean jdbcCompliant() {
    // Reports false, so tools reading it see that the driver does not claim full JDBC compliance.
    return (false);
  }

  /* (non-Javadoc)
   * @see java.sql.Driver#getParentLogger()
   */
  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw (new SQLFeatureNotSupportedException("Not supported yet."));
  }
  
  /**
   * Builds a fresh table of hyb.b lookups for fixed keys, and edition only adds or removes
   * entries. Example: "Sync" in any case adds the cache-options entry and the two data-sync
   * entries and omits License.
   */
  public static Hashtable getInformation(String edition) {
    Hashtable<String, Object> props = new Hashtable<String, Object>();
    props.put("Product", hyb.b("Product"));
    props.put("Version", hyb.b("Version"));
    props.put("Datasource", hyb.b("Datasource"));
    props.put("NodeId", hyb.b("NodeId"));
    props.put("HelpURL", hyb.b("HelpURL"));
    props.put("SKU", hyb.b("SKU"));
    props.put("Location", hyb.b("Location"));
    props.put("Environment", hyb.b("Environment"));
    props.put("EnterpriseHubVersion", hyb.b("EnterpriseHubVersion"));
    props.put("AppCfg", hyb.b("AppCfg"));
    props.put("MarketingCategory", hyb.b("MarketingCategory"));
    props.put("RealDB", hyb.b("RealDB"));
    if ("sync".equalsIgnoreCase(edition)) {
      // The key is the text of chb.PreferredCacheOptions, and the value comes from nrc.e.a called
      // with that same constant.
      props.put(chb.PreferredCacheOptions.toString(), nrc.e.a(chb.PreferredCacheOptions));
      props.put("DataSyncVersion", hyb.b("DataSyncVersion"));
      props.put("DataSyncCategory", hyb.b("DataSyncCategory"));
    }
    // Compared ignoring case; a null edition fails all three comparisons and so receives License,
    // as does any edition other than the two hub names and sync.
    if (!("cloudhub".equalsIgnoreCase(edition) || "enterprisehub".equalsIgnoreCase(edition) || "sync".equalsIgnoreCase(edition))) {
      props.put("License", hyb.b("License"));
    }
    return (props);
  }
  
  /**
   * Lists the rows of bub.a(edition) as arrays of the 18 values at indexes 0 through 17. Each row
   * is a new array, so callers may change it without affecting the source.
   */
  public static List<String[]> getPropertyInfo(String edition, boolean includeAll) {
    List<String[]> rows = new ArrayList<String[]>();
    aub driverInfo = bub.a(edition);
    while(driverInfo.a()) {
      // Without includeAll, only the properties for which b() holds are listed
      if (includeAll || driverInfo.b()) {
        // Each array follows driverInfo's indexes exactly, so position 0 holds a(0) and position
        // 17 holds a(17); buildPropertyInfo reads indexes 0, 3, 4, 5 and 6 of the same rows.
        rows.add(new String[] {driverInfo.a(0), driverInfo.a(1), driverInfo.a(2),
                         driverInfo.a(3), driverInfo.a(4), driverInfo.a(5), driverInfo.a(6),
                         driverInfo.a(7), driverInfo.a(8), driverInfo.a(9), driverInfo.a(10),
                         driverInfo.a(11), driverInfo.a(12), driverInfo.a(13), driverInfo.a(14),
                         driverInfo.a(15), driverInfo.a(16), driverInfo.a(17)});
      }
    }
    return rows;
  }
}
