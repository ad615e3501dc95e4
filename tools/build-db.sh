#!/bin/bash
# Builds the app's database asset app.bin (plain SQLite) from the data set in src/main/data.
# Usage: tools/build-db.sh [output file]   (default: target/generated-assets/app.bin)
#        tools/build-db.sh --towers DIR      (the stand-in server's per-operator tower databases DIR/<mcc>_<mnc>.db,
#                                             table celldb(lac,cid,lat,lon), from src/main/data/towers.txt)
# Tables and columns are the ones the app's code reads: stdb, trains, routes (see the comments below).
set -e
cd "$(dirname "$0")/.."
if [ "$1" = "--towers" ]; then
  mkdir -p "$2"
  python3 - src/main/data/towers.txt "$2" <<'PY'
import sqlite3, sys, os
rows = [l.rstrip("\n").split("|") for l in open(sys.argv[1], encoding="utf-8") if l.strip() and not l.startswith("#")]
head, ops = rows[0], {}
for r in rows[1:]:
    d = dict(zip(head, r))
    ops.setdefault("%s_%s" % (d["mcc"], d["mnc"]), []).append(d)
for op, cells in ops.items():
    path = os.path.join(sys.argv[2], op + ".db")
    tmp = path + ".tmp"
    if os.path.exists(tmp):
        os.remove(tmp)
    db = sqlite3.connect(tmp)
    db.execute("create table celldb (lac integer, cid integer, lat real, lon real)")
    db.executemany("insert into celldb values (?,?,?,?)",
                   [(int(c["lac"]), int(c["cid"]), float(c["lat"]), float(c["lon"])) for c in cells])
    db.commit()
    db.close()
    os.replace(tmp, path)
    print("wrote %s: %d cells" % (path, len(cells)))
PY
  exit 0
fi
out="${1:-target/generated-assets/app.bin}"
mkdir -p "$(dirname "$out")"
python3 - src/main/data "$out" <<'PY'
import sqlite3, sys, os
data, out = sys.argv[1], sys.argv[2]
LANGS = ["en", "hi", "te", "mr", "ta", "kn", "ml", "bn", "gu"]   # LocaleHelper.languageCodes

def table(name):
    rows = [l.rstrip("\n").split("|") for l in open(os.path.join(data, name), encoding="utf-8")
            if l.strip() and not l.startswith("#")]
    head = rows[0]
    for r in rows[1:]:
        if len(r) != len(head):
            sys.exit("%s: %d fields instead of %d in %s" % (name, len(r), len(head), r[0]))
    return [dict(zip(head, r)) for r in rows[1:]]

def soundex(text):
    codes = {c: d for d, cs in {"1": "BFPV", "2": "CGJKQSXZ", "3": "DT", "4": "L", "5": "MN", "6": "R"}.items() for c in cs}
    letters = [c for c in text.upper() if c.isalpha()]
    if not letters:
        return ""
    key, last = letters[0], codes.get(letters[0], "")
    for c in letters[1:]:
        d = codes.get(c, "")
        if d and d != last:
            key += d
        if c not in "HW":
            last = d
    return (key + "000")[:4]

stations = table("stations.txt")
trains = table("trains.txt")
stops = table("stops.txt")
byst = {s["code"]: s for s in stations}
route = {}
for s in stops:
    if s["stcode"] not in byst:
        sys.exit("stops.txt: unknown station " + s["stcode"])
    route.setdefault(s["trno"], []).append(s)

# neighbouring stations: the stations next to each one on the routes
neigh = {c: [] for c in byst}
for r in route.values():
    for a, b in zip(r, r[1:]):
        for x, y in ((a, b), (b, a)):
            if y["stcode"] not in neigh[x["stcode"]]:
                neigh[x["stcode"]].append(y["stcode"])

if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
# stdb: positions 0-14 are read by index (select * : ExploreActivity.openStation, TrainStatusAdapter),
# the others by name.
stdb_cols = ["stcode", "stname", "lat", "long", "city", "state", "postcode", "wifi", "zone", "division", "pf",
             "category", "gid", "neighb", "wiki", "sound", "stname_en", "score", "nongid_near"] + \
            ["stname_" + l for l in LANGS if l != "en"]
db.execute("create table stdb (%s)" % ", ".join('"%s" text' % c for c in stdb_cols))
for s in stations:
    names = {l: (s.get("name_" + l) or s["name_en"]) for l in LANGS}
    row = [s["code"], names["en"], s["lat"], s["lon"], s["city"], s["state"], s["postcode"], s["wifi"], s["zone"],
           s["division"], s["platforms"], s["category"], s["gid"],
           ", ".join(byst[c]["name_en"] for c in neigh[s["code"]]), s["wiki"], soundex(s["name_en"]), names["en"],
           str(int(s["score"])), s["nongid_near"]] + [names[l] for l in LANGS if l != "en"]
    db.execute("insert into stdb values (%s)" % ",".join("?" * len(row)), row)

# trains: positions 0-17 and 27 are read by index (select * : BackgroundLoadTask, ExploreActivity.openTrain,
# TrainRoute), the others by name. stnlist/gidlist wrap each entry in commas (",A,,B,"); arr/dep are
# "[d HH:mm,...]" with d the 0-based day of the run, one entry per halt (the origin's arrival and the
# terminus' departure are "-"); dist, pf, arrexp, depexp are "[...]" lists with one entry per halt.
train_cols = ["trno", "type", "validity", "trname", "runson", "stnlist", "alert", "coach", "reversal", "arr", "dep",
              "dist", "pf", "arrexp", "depexp", "rake", "inaugural", "wiki", "gidlist", "cancelled", "sound"] + \
             ["trname_" + l for l in LANGS] + ["classes"]
db.execute("create table trains (%s)" % ", ".join('"%s" text' % c for c in train_cols))
db.execute("create table routes (trno text, stcode text, dist text)")
for t in trains:
    r = route[t["trno"]]
    halts = [s for s in r if s["halt"] == "Y"]
    arr = ["-"] + ["%s %s" % (s["day"], s["arr"]) for s in halts[1:]]
    dep = ["%s %s" % (s["day"], s["dep"]) for s in halts[:-1]] + ["-"]
    lst = lambda xs: "[" + ",".join(xs) + "]"
    names = {l: (t.get("name_" + l) or t["name_en"]) for l in LANGS}
    row = [t["trno"], t["type"], t["validity"], names["en"], t["runson"],
           "".join("," + s["stcode"] + "," for s in halts), "", t["coach"], t["reversal"], lst(arr), lst(dep),
           lst(s["km"] for s in halts), lst(s["pf"] or "0" for s in halts),
           lst(["-"] + [s["late"] for s in halts[1:]]), lst([s["late"] for s in halts[:-1]] + ["-"]),
           t["rake"], t["inaugural"], t["wiki"], "".join("," + byst[s["stcode"]]["gid"] + "," for s in halts), "0",
           soundex(t["name_en"])] + [names[l] for l in LANGS] + [t["classes"]]
    db.execute("insert into trains values (%s)" % ",".join("?" * len(row)), row)
    # routes: every station the train runs through, halts and passes, with its km from the start
    db.execute("insert into routes values (?,?,?)",
               (t["trno"], ",".join(s["stcode"] for s in r), ",".join(s["km"] for s in r)))
db.commit()
db.execute("vacuum")
db.close()
print("wrote %s: %d stations, %d trains" % (out, len(stations), len(trains)))
PY
