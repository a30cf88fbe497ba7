#!/usr/bin/env python3
"""Stand-in for the app's own weather API (S1: app.api.ApiService, POST v1/<name> on the placeholder
https://api.service-host.example), for the WAQI feed (S2: GET /waqi/feed/geo:LAT;LON/) and for the radar
tile server (S5: GET /radar/{epochHour}/{z}/{x}/{y}.png of app.radar.RadarTileProvider).
See shared/gaps/servers.md for the models. Python 3 standard library only; serves on 127.0.0.1.

  python3 stubs/weather-server/server.py [PORT] [--now EPOCH_SECONDS]

PORT 0 picks a free port (default 8787); the first stdout line is "PORT <n>". --now freezes the clock.
Nothing is canned: cities come from cities.json (search by name, locate by the nearest), weather, air,
storms and quakes are computed from coordinates and time with simple formulas. It is not a forecast.
"""
import json, math, os, struct, sys, time, unicodedata, zlib
from datetime import datetime, timedelta, timezone
from functools import lru_cache
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit
try:
    from zoneinfo import ZoneInfo
except ImportError:  # Python < 3.9: fixed offsets by longitude
    ZoneInfo = None

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "cities.json"), encoding="utf-8") as f:
    CITIES = json.load(f)["cities"]
BY_ID = {c["id"]: c for c in CITIES}
FIXED_NOW = None
STORE = {"token": [], "feedback": [], "usage": []}  # what the app posted, kept in memory
UNITS = {"t": "C", "s": "km/h", "d": "deg", "p": "%", "v": "km", "mm": "mm"}

class ApiError(Exception):  # answered in the envelope with code != 0 (HTTP 200 unless `http` is given)
    def __init__(self, code, msg, http=200):
        super().__init__(msg)
        self.code, self.http = code, http

def now():
    return FIXED_NOW if FIXED_NOW is not None else time.time()
def h01(*key):  # deterministic hash of the key in [0, 1)
    return zlib.crc32("|".join(map(str, key)).encode()) / 4294967296.0
def smooth(key, t, step):  # value noise in [0, 1): hashed knots every `step`, linear in between
    i = math.floor(t / step)
    return h01(key, i) + (h01(key, i + 1) - h01(key, i)) * (t / step - i)
def iso(ts):
    return datetime.fromtimestamp(ts, timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")
def zone(name, lon):
    """(IANA name, tzinfo); a fixed Etc/GMT offset by longitude when the name is unknown."""
    off = round(lon / 15)
    for n in (name, "Etc/GMT%+d" % -off):
        try:
            return n, ZoneInfo(n)
        except Exception:
            pass
    return "Etc/GMT%+d" % -off, timezone(timedelta(hours=off))

def dist_km(la1, lo1, la2, lo2):
    p1, p2, dp, dl = map(math.radians, (la1, la2, la2 - la1, lo2 - lo1))
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 12742 * math.asin(min(1.0, math.sqrt(a)))

def bearing(la1, lo1, la2, lo2):  # initial course in degrees, flat-earth approximation
    return math.degrees(math.atan2(((lo2 - lo1 + 180) % 360 - 180) * math.cos(math.radians(la1)), la2 - la1)) % 360
def compass(deg):
    return ["N", "NE", "E", "SE", "S", "SW", "W", "NW"][int((deg + 22.5) % 360 // 45)]
def nearest(lat, lon, n=1):  # [(km, city)] of the n nearest cities
    return sorted(((dist_km(lat, lon, c["lat"], c["lon"]), c) for c in CITIES), key=lambda p: p[0])[:n]

# ---------------------------------------------------------------- weather model
CELL, DRIFT, LIFE = 6.0, 0.35, 10.0  # rain cell grid (deg), eastward drift (deg/h), cell life (h)
@lru_cache(maxsize=200000)
def blob(i, j, k, ph):
    """The rain cell of grid square (i, j) in life slot k, or None: (lon, lat, radius, mm/h)."""
    lat = (j + 0.5) * CELL
    if h01("p", i, j, k, ph) > 0.1 + 0.07 * math.cos(lat * math.pi / 25) or abs(lat) > 80:
        return None  # wettest near the equator and at 50 deg, driest near 25 deg
    return ((i + h01("x", i, j, k, ph)) * CELL, (j + h01("y", i, j, k, ph)) * CELL,
            0.6 + 1.4 * h01("r", i, j, k, ph), 0.6 + 9 * h01("a", i, j, k, ph) ** 2)

def rain(lat, lon, t):
    """Rain rate in mm/h at a point; t in epoch hours. Gaussian cells drift east, grow and fade."""
    x, total, n = lon - DRIFT * t, 0.0, int(360 / CELL)
    ci, cj = math.floor(x / CELL), math.floor(lat / CELL)
    for ph in (0.0, 0.5):
        k = math.floor(t / LIFE + ph)
        env = math.sin(math.pi * (t / LIFE + ph - k))
        for i in (ci - 1, ci, ci + 1):
            for j in (cj - 1, cj, cj + 1):
                b = blob(i % n, j, k, ph)
                if b:
                    dx = (x - b[0] + 180) % 360 - 180
                    d2 = (dx * math.cos(math.radians(lat))) ** 2 + (lat - b[1]) ** 2
                    total += env * b[3] * math.exp(-d2 / (2 * b[2] ** 2))
    return max(0.0, total - 0.3)

def sun(lat, lon, ts):
    """(declination, equation of time in minutes, solar elevation in degrees); NOAA approximations."""
    d = datetime.fromtimestamp(ts, timezone.utc)
    doy = d.timetuple().tm_yday  # declination and equation of time, then the hour angle
    decl = 23.44 * math.sin(2 * math.pi * (284 + doy) / 365)
    b = 2 * math.pi * (doy - 81) / 364
    eot = 9.87 * math.sin(2 * b) - 7.53 * math.cos(b) - 1.5 * math.sin(b)
    ha = math.radians(15 * (d.hour + d.minute / 60 + lon / 15 + eot / 60 - 12))
    p, de = math.radians(lat), math.radians(decl)
    elev = math.degrees(math.asin(math.sin(p) * math.sin(de) + math.cos(p) * math.cos(de) * math.cos(ha)))
    return decl, eot, elev

def sun_times(lat, lon, day_ts):
    """Sunrise and sunset (epoch s) on the date of day_ts (local midnight); None in polar day/night."""
    decl, eot, _ = sun(lat, lon, day_ts + 43200)
    p, de = math.radians(lat), math.radians(decl)
    c = (math.sin(math.radians(-0.833)) - math.sin(p) * math.sin(de)) / (math.cos(p) * math.cos(de))
    if abs(c) > 1:
        return None, None
    noon = (day_ts + 43200) // 86400 * 86400 + (12 - lon / 15 - eot / 60) * 3600
    noon += 86400 * ((noon < day_ts) - (noon >= day_ts + 86400))
    h0 = math.degrees(math.acos(c)) / 15 * 3600
    return noon - h0, noon + h0

CODES = [(15, "clear", 1, 33), (35, "mostly_clear", 2, 34), (60, "partly_cloudy", 3, 35),
         (85, "mostly_cloudy", 6, 38), (101, "cloudy", 7, 7)]
WET = {"drizzle": 12, "rain_light": 12, "rain": 18, "rain_heavy": 18, "tstorm": 15, "fog": 11,
       "snow_light": 19, "snow": 22, "snow_heavy": 22}

def condition(T, R, cloud, hum, wind, key, hour, day):
    """(Tomorrow.io-style code, AccuWeather icon)."""
    if R > 0:
        c = ("snow_light" if R < 1 else "snow" if R < 4 else "snow_heavy") if T <= 0.5 else "tstorm" \
            if R > 3 and T > 16 and h01("ts", key, hour) < 0.6 else "drizzle" if R < 0.3 else \
            "rain_light" if R < 1.5 else "rain" if R < 5 else "rain_heavy"
        return c, WET[c]
    if hum > 96 and wind < 8:
        return "fog", 11
    for lim, c, dn, nt in CODES:
        if cloud < lim:
            return c, dn if day else nt

def wx(lat, lon, ts, tz):
    """Weather at a point and instant, in metric units."""
    t, d = ts / 3600, datetime.fromtimestamp(ts, tz)
    h, doy, key = d.hour + d.minute / 60, d.timetuple().tm_yday, "%.2f,%.2f" % (lat, lon)
    R = rain(lat, lon, t)
    cloud = min(100.0, max(100 * (1 - math.exp(-1.5 * R)), 95 * smooth(key + "c", t, 6)))
    season = math.cos(2 * math.pi * (doy - 200) / 365) * math.copysign(min(12, abs(lat) / 5), lat)
    T = (27 - 0.0065 * lat * lat + season + 5 * (1 - cloud / 200) * math.sin(2 * math.pi * (h - 9) / 24)
         + 6 * smooth(key + "t", t, 24) - 3 - min(R, 4) / 2)
    hum = min(100.0, 30 + 0.45 * cloud + 25 * smooth(key + "h", t, 12) + (10 if R else 0))
    wind = 3 + 32 * smooth(key + "w", t, 8) ** 2 + 2 * min(R, 8)
    elev = sun(lat, lon, ts)[2]
    code, icon = condition(T, R, cloud, hum, wind, key, int(t), elev > -0.833)
    wind += 10 * R if code == "tstorm" else 0  # thunderstorm squalls
    feels = T - 0.12 * wind if T < 10 else T + 0.08 * (hum - 40) if T > 24 else T
    return {"T": T, "feels": feels, "dew": T - (100 - hum) / 5, "hum": hum, "wind": wind,
            "dir": 360 * smooth(key + "d", t, 24), "R": R, "cloud": cloud, "code": code, "icon": icon,
            "p": 1013 - 1.5 * min(R, 8) + 16 * (smooth(key + "p", t, 24) - 0.5),
            "vis": max(0.5, 24 - 3 * min(R, 6) - (15 if code == "fog" else 0) - hum / 20),
            "uvi": max(0.0, 12 * math.sin(math.radians(max(elev, 0))) ** 1.5 * (1 - cloud / 140)),
            "pop": min(100.0, 100 * (1 - math.exp(-3 * R)) if R else max(0.0, cloud - 55) / 2)}

def m(v, u, nd=1):  # a Measurement {value, units}
    return {"value": round(v, nd), "units": UNITS.get(u, u)}
def as_id(v):
    return int(v) if str(v if v is not None else "").lstrip("-").isdigit() else None
def tz_at(lat, lon, city=None):
    """The zone of the given city, else of the nearest city within 300 km, else by longitude."""
    if not city:
        dkm, c = nearest(lat, lon)[0]
        city = c if dkm < 300 else None
    return zone(city["timezone"] if city else None, lon)

def coords(req):  # (lat, lon) of a request or None; keys are read leniently
    lat, lon = req.get("lat", req.get("latitude")), req.get("lon", req.get("longitude", req.get("lng")))
    if lat is not None and lon is not None and not (-90 <= float(lat) <= 90 and -180 <= float(lon) <= 180):
        raise ApiError(400, "lat/lon out of range")
    return None if lat is None or lon is None else (float(lat), float(lon))

def place(req):
    """(lat, lon, IANA zone name, tzinfo, city id) of a weather request; the city's coordinates if none sent."""
    cid = as_id(req.get("zone_id", req.get("geoname_id", req.get("id"))))
    city, ll = BY_ID.get(cid), coords(req)
    if ll is None and not city:
        raise ApiError(400, "lat and lon are required")
    lat, lon = ll or (city["lat"], city["lon"])
    return (lat, lon) + tz_at(lat, lon, city) + (cid or 0,)

def local_iso(ts, tz):
    return datetime.fromtimestamp(ts, tz).replace(microsecond=0).isoformat() if ts else None
def local_midnight(ts, tz):
    d = datetime.fromtimestamp(ts, tz)
    return datetime(d.year, d.month, d.day, tzinfo=tz).timestamp()
NOWCAST = [(-130, 24, -60, 55), (-11, 35, 32, 71), (125, 24, 146, 46)]  # (W, S, E, N): N. America, Europe, Japan
def nowcast(lat, lon):  # minute rainfall is only made where the radar network reaches
    return any(w <= lon <= e and s <= lat <= n for w, s, e, n in NOWCAST)
def update_time(req):
    lat, lon = place(req)[:2]
    t = now()  # origin 4: minute rainfall is available (v1/rainfall), 1: it is not
    return {"warning": int(t // 3600 * 3600000), "realtime": int(t // 600 * 600000),
            "daily": int(t // 3600 * 3600000), "hourly": int(t // 3600 * 3600000), "origin": 4 if nowcast(lat, lon) else 1}

def realtime(req):
    lat, lon, name, tz, _ = place(req)
    ts = now() // 600 * 600
    w = wx(lat, lon, ts, tz)  # current conditions: the model at the last 10-minute mark
    return {"realtime": {
        "lat": lat, "lon": lon, "timezone": name, "temperature": m(w["T"], "t"),
        "apparent_temperature": m(w["feels"], "t"), "dew_point": m(w["dew"], "t"),
        "wind_speed": m(w["wind"], "s"), "wind_direction": m(w["dir"], "d", 0),
        "pressure": {"value": round(w["p"], 1), "hpa_value": round(w["p"], 1), "units": "hPa"},
        "visibility": m(w["vis"], "v"), "humidity": m(w["hum"], "p", 0), "cloud_cover": m(w["cloud"], "p", 0),
        "code": {"value": w["code"]}, "icon": w["icon"], "event_time": {"value": iso(ts)},
        "uvi": m(w["uvi"], "", 0)}}

def hourly(lat, lon, tz):
    out, t0 = [], now() // 3600 * 3600
    for ts in range(int(t0), int(t0) + 72 * 3600, 3600):
        w = wx(lat, lon, ts, tz)
        out.append({"temperature": m(w["T"], "t"), "rain_probability": m(w["pop"], "p", 0),
                    "apparent_temperature": m(w["feels"], "t"), "humidity": m(w["hum"], "p", 0),
                    "wind_speed": m(w["wind"], "s"), "wind_direction": m(w["dir"], "d", 0),
                    "uvi": round(w["uvi"]), "code": {"value": w["code"]}, "ac_icon": w["icon"],
                    "event_time": {"value": iso(ts)}})
    return out

def rng(vals, u, nd=1):  # TemperatureRange list: the min first, the max last
    return [{"min": m(min(vals), u, nd)}, {"max": m(max(vals), u, nd)}]
def daily(lat, lon, tz):
    out, day0 = [], local_midnight(now(), tz)
    for i in range(15):
        day = local_midnight(day0 + i * 86400 + 43200, tz)  # DST-proof: noon of day i, back to midnight
        ws = [wx(lat, lon, day + hh * 3600, tz) for hh in range(0, 24, 2)]
        qpf = sum(w["R"] for w in ws) * 2
        top = max(ws, key=lambda w: w["R"]) if qpf >= 1 else ws[6]
        code, icon = condition(top["T"], top["R"], top["cloud"], top["hum"], top["wind"], "%.2f,%.2f" % (lat, lon),
                               int(day / 3600) + 12, True)
        rise, set_ = sun_times(lat, lon, day)
        phase = ((day + 43200 - 947182440) / 86400 / 29.530588) % 1
        mrise = (rise or day + 6 * 3600) + phase * 24.84 * 3600
        out.append({
            "temperature": rng([w["T"] for w in ws], "t"), "apparent_temperature": rng([w["feels"] for w in ws], "t"),
            "humidity": rng([w["hum"] for w in ws], "p", 0), "wind_speed": rng([w["wind"] for w in ws], "s"),
            "wind_direction": rng([w["dir"] for w in ws], "d", 0), "dew_point": rng([w["dew"] for w in ws], "t"),
            "rain_probability": m(max(w["pop"] for w in ws), "p", 0), "qpf": m(qpf, "mm"),
            "sunrise": {"value": iso(rise) if rise else None}, "sunset": {"value": iso(set_) if set_ else None},
            "sunrise_local": {"value": local_iso(rise, tz)}, "sunset_local": {"value": local_iso(set_, tz)},
            "code": {"value": code}, "ac_icon": icon, "event_time": {"value": iso(day)},
            "moon_phase": round(phase, 3), "moonrise": {"value": iso(mrise)},
            "moonset": {"value": iso(mrise + 12.4 * 3600)}, "uvi": round(max(w["uvi"] for w in ws))})
    return out

def forecast(req):
    lat, lon, _, tz, _ = place(req)
    kind = str(req.get("type", req.get("hourly", "daily"))).lower()
    if kind not in ("daily", "hourly"):
        raise ApiError(400, "type must be daily or hourly")
    return {kind: daily(lat, lon, tz) if kind == "daily" else hourly(lat, lon, tz)}

def rainfall(req):
    lat, lon, _, _, _ = place(req)
    t0 = now() // 60 * 60
    return {"mp": [round(rain(lat, lon, (t0 + i * 60) / 3600), 2) for i in range(120)] if nowcast(lat, lon) else []}

def alarms(req):
    lat, lon, _, tz, cid = place(req)
    t0 = now() // 3600 * 3600
    ws = [(t0 + i * 3600, wx(lat, lon, t0 + i * 3600, tz)) for i in range(24)]
    rules = [("wind", "Wind advisory", lambda w: w["wind"] >= 30, "wind", "km/h"),
             ("rain", "Heavy rain warning", lambda w: w["R"] >= 5, "R", "mm/h"),
             ("storm", "Thunderstorm warning", lambda w: w["code"] == "tstorm", "R", "mm/h"),
             ("snow", "Snow advisory", lambda w: w["code"].startswith("snow"), "R", "mm/h"),
             ("heat", "Heat advisory", lambda w: w["feels"] >= 35, "feels", "C"),
             ("cold", "Extreme cold warning", lambda w: w["feels"] <= -15, "feels", "C")]
    out = []
    for tag, title, hit, k, u in rules:
        hits = [(ts, w) for ts, w in ws if hit(w)]
        if hits:
            start, peak = hits[0][0], max((w[k] for _, w in hits), key=abs)
            day = datetime.fromtimestamp(start, tz).strftime("%Y%m%d")
            out.append({"tag": "%s_%s_%s" % (tag, cid, day), "name": title, "display_name": title, "title": title,
                        "content": "%s from %s to %s, up to %.0f %s." % (title, iso(start), iso(hits[-1][0] + 3600), peak, u)})
    return {"list": out}

# ---------------------------------------------------------------- air quality
PM25 = [(0, 12, 0, 50), (12, 35.4, 50, 100), (35.4, 55.4, 100, 150), (55.4, 150.4, 150, 200),
        (150.4, 250.4, 200, 300), (250.4, 500.4, 300, 500)]
PM10 = [(0, 54, 0, 50), (54, 154, 50, 100), (154, 254, 100, 150), (254, 354, 150, 200),
        (354, 424, 200, 300), (424, 604, 300, 500)]
def us_aqi(c, bp):
    return next((round(a + (b - a) * (c - lo) / (hi - lo)) for lo, hi, a, b in bp if c <= hi), 500)
def air_at(lat, lon, ts):
    """Concentrations in ug/m3 at a point and instant."""
    key, t = "%.1f,%.1f" % (lat, lon), ts / 3600
    base = (5 + 75 * h01("base", key) ** 2) * (1.3 if 15 < abs(lat) < 45 else 0.7)
    pm25 = base * (0.5 + smooth(key + "a", t, 12)) * math.exp(-0.4 * rain(lat, lon, t))
    elev = sun(lat, lon, ts)[2]
    no2 = 4 + 0.5 * pm25 * (0.5 + smooth(key + "n", t, 6))
    return {"pm2_5": pm25, "pm10": pm25 * (1.4 + 0.8 * h01("pm10", key)), "no2": no2, "no": no2 * 0.2,
            "o3": 25 + 90 * max(0.0, math.sin(math.radians(elev))) * (0.6 + 0.4 * h01("o3", key)),
            "so2": 1 + 0.15 * pm25, "co": 180 + 9 * pm25, "nh3": 0.5 + 6 * h01("nh3", key)}

def sub_index(a):
    return {"pm25": us_aqi(a["pm2_5"], PM25), "pm10": us_aqi(a["pm10"], PM10), "o3": round(a["o3"] / 2),
            "no2": round(a["no2"] / 2), "so2": round(a["so2"]), "co": round(a["co"] / 100, 1)}
def air(req):
    """OpenWeather-style history of the last 72 hours, the current hour last."""
    lat, lon, _, _, cid = place(req)
    t0, out = now() // 3600 * 3600, []
    for i in range(71, -1, -1):
        a = air_at(lat, lon, t0 - i * 3600)
        idx = 1 + sum(a["pm2_5"] > x for x in (10, 25, 50, 75))
        out.append({"aqi": {"aqi": idx}, "rating": {k: round(v, 2) for k, v in a.items()}, "timestamp": int(t0 - i * 3600)})
    return {"id": cid, "air": out}

def waqi(lat, lon):
    _, tz = tz_at(lat, lon)
    ts = now() // 3600 * 3600
    si, w = sub_index(air_at(lat, lon, ts)), wx(lat, lon, ts, tz)
    iaqi = {k: {"v": v} for k, v in si.items()}
    iaqi.update(t={"v": round(w["T"], 1)}, h={"v": round(w["hum"])}, p={"v": round(w["p"], 1)},
                w={"v": round(w["wind"] / 3.6, 1)}, dew={"v": round(w["dew"], 1)})
    fc, day0 = {"pm25": [], "pm10": [], "o3": []}, local_midnight(ts, tz)
    for d in range(-1, 4):
        day = local_midnight(day0 + d * 86400 + 43200, tz)
        vals = [sub_index(air_at(lat, lon, day + hh * 3600)) for hh in range(0, 24, 3)]
        for k in fc:
            v = [x[k] for x in vals]
            fc[k].append({"avg": round(sum(v) / len(v)), "day": datetime.fromtimestamp(day, tz).strftime("%Y-%m-%d"),
                          "max": max(v), "min": min(v)})
    return {"status": "ok", "data": {"aqi": max(si["pm25"], si["pm10"], si["o3"]), "iaqi": iaqi,
                                     "city": {"geo": [lat, lon], "name": nearest(lat, lon)[0][1]["name"]},
                                     "forecast": {"daily": fc}}}

# ---------------------------------------------------------------- cities
def fold(s):  # "São" -> "sao"
    return "".join(c for c in unicodedata.normalize("NFKD", str(s)) if not unicodedata.combining(c)).lower().strip()
def city_out(c, dkm=None):
    return {"id": c["id"], "name": c["name"], "label": "%s, %s" % (c["name"], c["admin"]),
            "coord": {"lat": c["lat"], "lon": c["lon"]}, "country": c["country"], "country_name": c["country_name"],
            "timezone": c["timezone"], "zip_code": c["zip"], "region": c["country"], "admin": c["admin"],
            "sub_admin": "", "location": c["name"], "sub_location": "",
            "distance": None if dkm is None else round(dkm * 1000)}

def page(req, items, size):
    p, s = max(0, int(req.get("page", 0) or 0)), max(1, min(100, int(req.get("size", size) or size)))
    return items[p * s:(p + 1) * s]
def city_list(req):  # the suggestions: the data file in its order, paged
    return {"cities": [city_out(c) for c in page(req, CITIES, 12)]}
def city_search(req):
    q = fold(req.get("keyword", req.get("q", "")))
    if not q:
        return {"cities": []}
    ranked = []
    for c in CITIES:
        n = fold(c["name"])
        r = 0 if n.startswith(q) else 1 if q in n else 2 if q in fold(c["admin"]) else \
            3 if q in fold(c["country_name"]) or q == c["country"].lower() else None
        if r is not None:
            ranked.append((r, n, c))
    return {"cities": [city_out(c) for _, _, c in page(req, sorted(ranked, key=lambda x: x[:2]), 30)]}

def city_location(req):
    ll = coords(req)
    if ll is None:
        raise ApiError(400, "lat and lon are required")
    return {"cities": [city_out(c, d) for d, c in nearest(ll[0], ll[1], int(req.get("size", 3) or 3))]}

def city_info(req):
    cid = req.get("zone_id", req.get("id"))
    c = BY_ID.get(as_id(cid))
    if c:
        return {"cities": [city_out(c)]}
    raise ApiError(404, "city %s not found" % cid)

# ---------------------------------------------------------------- hurricanes and earthquakes
BASINS = {"AL": (12, -40, 1, "Hurricane"), "EP": (13, -102, 1, "Hurricane"), "WP": (12, 145, 1, "Typhoon"),
          "SH": (-13, 160, -1, "Cyclone"), "SI": (-12, 75, -1, "Cyclone")}
NAMES = ["Alma", "Bruno", "Celia", "Dario", "Elena", "Felix", "Greta", "Hugo", "Irene", "Jonas", "Kira", "Leon",
         "Mona", "Nestor", "Olga", "Pablo", "Rosa", "Sergio", "Tara", "Victor", "Wanda"]
def storm(year, basin, gov):
    """All 6-hourly points of a synthetic storm: westward, then recurving poleward and east."""
    la0, lo0, s, big = BASINS.get(basin, BASINS["AL"])
    key = (year, basin, gov)
    start = (datetime(year, 1, 1, tzinfo=timezone.utc).timestamp() + ((gov // 2) * 7 + 2 * h01("s", *key)) * 86400) // 21600 * 21600
    lat0, lon0 = la0 + 6 * (h01("la", *key) - 0.5), lo0 + 20 * (h01("lo", *key) - 0.5)
    life, peak = 24 + int(12 * h01("life", *key)), 60 + 190 * h01("peak", *key)
    pts = []
    for k in range(life + 1):
        lat, lon = lat0 + s * (0.3 * k + 0.01 * k * k), lon0 - 1.0 * k + 0.045 * k * k
        v = 45 + peak * max(0.0, math.sin(math.pi * k / life)) ** 1.5
        pv = pts[-1] if pts else {"lat": lat - 0.3 * s, "lon": lon + 1}
        deg, spd = bearing(pv["lat"], pv["lon"], lat, lon), dist_km(pv["lat"], pv["lon"], lat, lon) / 6
        rings = [[{"begin_bearing": q * 90, "end_bearing": q * 90 + 90,
                   "range": int((20 + (v - th) * 0.8) * (1.2 if q in ((0, 1) if s > 0 else (2, 3)) else 0.8))}
                  for q in range(4)] for th in (63, 93, 119) if v > th]
        pts.append({"timestamp": int(start + k * 21600), "lat": round(lat, 2), "lon": round((lon + 180) % 360 - 180, 2),
                    "type": "Tropical Depression" if v < 63 else "Tropical Storm" if v < 119 else big,
                    "wind_speed": round(v * 1.25), "wind_speed_unit": "km/h", "average_speed": round(v),
                    "average_speed_unit": "km/h", "wind_radius": rings,
                    "track": {"degrees": round(deg), "degrees_tag": compass(deg), "speed": round(spd, 1), "speed_unit": "km/h"},
                    "pressure": round(1010 - 0.42 * (v - 40)), "pressure_unit": "hPa", "is_subtropical": False,
                    "has_tropical_potential": v < 63, "landmarks": []})
    return pts

def active_storms():
    t = now()  # storms of this and last week (one or two a week) that are alive now
    d = datetime.fromtimestamp(t, timezone.utc)
    basins = ["AL", "EP", "WP"] if 6 <= d.month <= 11 else ["SH", "SI"] if d.month <= 4 or d.month == 12 else ["EP", "WP"]
    week, out = (d.timetuple().tm_yday - 1) // 7, []
    for w in (week - 1, week):
        for n in range(2):
            gov = w * 2 + n
            if w < 0 or (n and h01("two", d.year, w) < 0.5):
                continue
            basin = basins[int(h01("b", d.year, gov) * len(basins))]
            pts = storm(d.year, basin, gov)
            if pts[0]["timestamp"] <= t < pts[-1]["timestamp"]:
                out.append((d.year, basin, gov, pts))
    return out

def hurricanes(req):
    t, out = now(), []
    for year, basin, gov, pts in active_storms():
        p = [x for x in pts if x["timestamp"] <= t][-1]
        v = p["average_speed"]
        out.append({"id": "%s%02d%d" % (basin, gov, year), "year": year, "basin_id": basin, "gov_id": gov,
                    "name": NAMES[(gov * 3 + len(basin) + ord(basin[0])) % len(NAMES)], "type": p["type"],
                    "category": sum(v >= x for x in (119, 154, 178, 209, 252)), "lat": p["lat"], "lon": p["lon"],
                    "wind_speed": p["wind_speed"], "wind_speed_unit": p["wind_speed_unit"]})
    return out

def hurricane_track(req):
    try:
        year, basin, gov = int(req["year"]), str(req["basin_id"]), int(req["gov_id"])
    except (KeyError, ValueError, TypeError):
        raise ApiError(400, "year, basin_id and gov_id are required")
    if basin not in BASINS or not 0 <= gov < 110 or not 1970 <= year <= 2200:
        raise ApiError(404, "storm not found")
    pts, t = storm(year, basin, gov), now()
    hist = [p for p in pts if p["timestamp"] <= t] or pts[:1]
    return {"id": "%s%02d%d" % (basin, gov, year), "timestamp": hist[-1]["timestamp"], "histories": hist,
            "forecasts": [p for p in pts if p["timestamp"] > t]}

QUAKE_ZONES = [(36, 141), (-33, -72), (-6, 130), (61, -150), (36, -120), (38, 38), (29, 57), (28, 85),
               (-40, 175), (16, -97), (13, 124), (-20, -175), (40, 15), (-8, 110), (52, 160), (14, -91)]

def earthquakes(req):
    """Quakes of the last 48 hours, newest first; each hour slot holds at most one."""
    t, items = now(), []
    h = int(t // 3600)
    for H in range(h, h - 48, -1):
        if h01("eq", H) >= 0.22 or (H + h01("et", H)) * 3600 > t:
            continue
        z = QUAKE_ZONES[int(h01("ez", H) * len(QUAKE_ZONES))]
        lat, lon = z[0] + 5 * (h01("la", H) - 0.5), z[1] + 5 * (h01("lo", H) - 0.5)
        mag = round(3 + 4.5 * h01("em", H) ** 2, 1)
        dkm, c = nearest(lat, lon)[0]
        items.append({"id": "eq%d" % H, "mag": mag, "time": int((H + h01("et", H)) * 3600000),
                      "brief": "M %.1f - %d km %s of %s, %s" % (mag, dkm, compass(bearing(c["lat"], c["lon"], lat, lon)),
                                                                 c["name"], c["country_name"]),
                      "lat": round(lat, 3), "lon": round(lon, 3), "depth": round(5 + 300 * h01("ed", H) ** 3, 1)})
    return {"items": items}

# ---------------------------------------------------------------- app, account, feedback
def app_config(req):
    # Policy values (seconds, flags); the app reads them as numbers in strings.
    return {"ad_interstitial_cd_time": "60", "ad_click_limit_reset_time": "86400", "ad_fullscreen_cd_time": "120",
            "ad_other_cd_time": "30", "score_guide_open": "1", "account_initial_value": "0", "preload_update": "1"}

def alert_setting(req):
    # No newer version is offered: version_number 0 is below every valid version.
    return {"version_number": 0, "end_version": 0, "force": 0, "tips": "", "url": "", "new_pkg": "", "new_cls": ""}
def account(req):
    """No paid tier here (vip 0); the user id is derived from the client's User-Agent."""
    return {"vip": 0, "user_id": zlib.crc32(str(req.get("_client", "")).encode()) % 900000000 + 100000000}
def rate(req):
    """Price per shown ad from the usage the app reported, 0 while none was reported."""
    rows = [r for r in STORE["usage"] if isinstance(r, dict)]
    price = sum(float(r.get("revenue", 0) or 0) for r in rows)
    count = sum(int(r.get("count", 0) or 0) for r in rows)
    return {"value": round(price / count, 6) if count else 0.0}

def keep(name, need=None):
    def handler(req):
        if need and not str(req.get(need) or "").strip():
            raise ApiError(400, need + " is required")
        STORE[name].extend(req if isinstance(req, list) else [req])
        del STORE[name][:-1000]
        return {}
    return handler

ROUTES = {"update_time": update_time, "realtime": realtime, "forecast": forecast, "rainfall": rainfall,
          "alarms": alarms, "air": air, "city_list": city_list, "city_search": city_search,
          "city_location": city_location, "city_info": city_info, "hurricanes": hurricanes,
          "hurricane_track": hurricane_track, "earthquakes": earthquakes, "app_config": app_config,
          "alert_setting": alert_setting, "account": account, "rate": rate, "token": keep("token", "token"),
          "feedback": keep("feedback", "content"), "usage": keep("usage"),
          "notice": lambda r: {"id": r.get("id"), "list": []}, "zone_list": lambda r: {"list": r.get("list") or []}}

# ---------------------------------------------------------------- radar tiles
def png(w, h, rows):
    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data))
    raw = b"".join(b"\x00" + r for r in rows)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 6)) + chunk(b"IEND", b""))

@lru_cache(maxsize=512)
def radar_tile(hour, z, x, y):
    """256x256 RGBA tile of the rain field at epoch hour `hour`, sampled every 4 px (Web Mercator)."""
    n, rows = 256 * 2 ** z, []
    for py in range(0, 256, 4):
        lat = math.degrees(math.atan(math.sinh(math.pi * (1 - 2 * (y * 256 + py + 2) / n))))
        row = bytearray()
        for px in range(0, 256, 4):
            R = rain(lat, (x * 256 + px + 2) / n * 360 - 180, hour)
            c = (0, 0, 0, 0) if R <= 0 else (80, 200, 90) if R < 1 else (250, 220, 60) if R < 4 else \
                (250, 140, 40) if R < 8 else (220, 40, 40)
            row += bytes(c[:3] + (min(255, int(90 + 25 * R)),) if R > 0 else c) * 4
        rows += [bytes(row)] * 4
    return png(256, 256, rows)

# ---------------------------------------------------------------- HTTP
class Handler(BaseHTTPRequestHandler):
    server_version = "WeatherStandIn/1"

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        data = body if isinstance(body, bytes) else json.dumps(body, ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype), self.send_header("Content-Length", str(len(data)))
        self.end_headers(), self.wfile.write(data)

    def handle_any(self, body):
        u = urlsplit(self.path)
        path = unquote(u.path).strip("/")
        parts = path.split("/")
        try:
            if parts[0] == "radar" and len(parts) == 5 and parts[4].endswith(".png"):
                hour, z, x, y = int(parts[1]), int(parts[2]), int(parts[3]), int(parts[4][:-4])
                if not (0 <= z <= 12 and 0 <= x < 2 ** z and 0 <= y < 2 ** z):
                    return self.send(404, b"", "image/png")
                return self.send(200, radar_tile(hour, z, x, y), "image/png")
            if "feed" in parts and "geo:" in path:
                lat, lon = path.split("geo:", 1)[1].split("/")[0].split(";")
                return self.send(200, waqi(float(lat), float(lon)))
            name = parts[-1]
            if len(parts) < 2 or parts[-2] != "v1" or name not in ROUTES:
                raise ApiError(404, "no such call: /" + path, 404)
            req = json.loads(body.decode("utf-8") or "{}") if body.strip() else {}
            if isinstance(req, dict):
                req = {**dict(parse_qsl(u.query)), **req, "_client": self.headers.get("User-Agent", "")}
            data = ROUTES[name](req)
            self.send(200, {"code": 0, "status": "ok", "msg": "ok", "data": data})
        except ApiError as e:
            self.send(e.http, {"code": e.code, "status": "error", "msg": str(e), "data": None})
        except (ValueError, TypeError, AttributeError, KeyError) as e:
            self.send(400, {"code": 400, "status": "error", "msg": "bad request: %s" % e, "data": None})

    def do_GET(self):
        self.handle_any(b"")

    def do_POST(self):
        self.handle_any(self.rfile.read(int(self.headers.get("Content-Length") or 0)))

def main(argv):
    global FIXED_NOW
    args = list(argv[1:])
    if "--now" in args:
        i = args.index("--now")
        FIXED_NOW = float(args.pop(i + 1))
        args.pop(i)
    srv = ThreadingHTTPServer(("127.0.0.1", int(args[0]) if args else 8787), Handler)
    print("PORT %d" % srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        srv.server_close()

if __name__ == "__main__":
    main(sys.argv)
