// Stand-in for the game's server: a plain stand-in that lets the app run; not the real service.
// It starts from the seed files in stubs/server/data, keeps what the app posts in memory and
// computes every answer from that state and the request.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Json.list;
import static stubs.server.Json.map;
import static stubs.server.Json.num;
import static stubs.server.Json.of;
import static stubs.server.Json.str;

final class GameState {
	static final String IMAGES = "http://cricketmedia.example/images/";
	static final String[] STATUS = {"", "Accepted", "Ended", "Issued", "Rejected", "Started", "Deleted"};
	static final String[] CHALLENGE_TYPE = {"", "Open Challenge", "System Challenge", "Friend Challenge"};
	static final String[] ROLE = {"", "bat", "bowl", "WktKeeper", "All"};

	static final class User {
		String id, socialId = "", loginType = "", username = "", password = "", email = "", first = "", last = "",
				pic = "", avatar = "", cellphone = "", deviceId = "", pushId = "", referral = "";
		int points;
		final Map<String, String> settings = new LinkedHashMap<>();

		String name() {
			String n = (first + " " + last).trim();
			return n.isEmpty() ? username : n;
		}
	}

	static final class Challenge {
		String id, fixtureId, challengerId, recipientId = "", challengerTeam = "", recipientTeam = "";
		int bet, type, status;
		boolean rejected, settled;
		int[] challengerPp = {0, 0, 0}, recipientPp = {0, 0, 0}; // start over, duration, innings
		long created, modified;
	}

	static final class FunTeam {
		String id, userId, fixtureId, name;
		final List<String> players = new ArrayList<>();
		long created;
	}

	static final class Txn {
		String id, userId, oppId = "", desc = "", kind = "", challengeId = "", fixtureId = "", purchaseRef = "";
		int type, credit, debit, balance;
		long created;
	}

	final long start;
	final Map<String, Object> tournament;
	final Map<String, Map<String, Object>> teams = new LinkedHashMap<>(), players = new LinkedHashMap<>(),
			fixtures = new LinkedHashMap<>(), scorecards = new LinkedHashMap<>(), products = new LinkedHashMap<>();
	final List<Object> menu, settingsMaster;
	final int startingPoints;
	final String refreshSeconds;

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Challenge> challenges = new LinkedHashMap<>();
	final Map<String, FunTeam> funTeams = new LinkedHashMap<>();
	final List<Txn> txns = new ArrayList<>();
	final List<Map<String, Object>> feedback = new ArrayList<>(), invitations = new ArrayList<>(), purchases = new ArrayList<>();
	final Map<String, byte[]> pictures = new HashMap<>();
	int nextUser = 101, nextChallenge = 5001, nextTeam = 7001, nextTxn = 9001;

	GameState(Path data) throws Exception {
		start = System.currentTimeMillis() / 3600000L * 3600000L;
		for (Object t : list(read(data, "teams.json"))) teams.put(str(map(t), "TeamID"), map(t));
		for (Object p : list(read(data, "players.json"))) players.put(str(map(p), "PlayerID"), map(p));
		Map<String, Object> fx = map(read(data, "fixtures.json"));
		tournament = map(fx.get("tournament"));
		for (Object f : list(fx.get("fixtures"))) fixtures.put(str(map(f), "FixtureID"), map(f));
		for (Map.Entry<String, Object> e : map(read(data, "scorecards.json")).entrySet())
			if (!e.getKey().startsWith("_")) scorecards.put(e.getKey(), map(e.getValue()));
		for (Object p : list(read(data, "products.json"))) products.put(str(map(p), "PurchaseRefID"), map(p));
		menu = list(map(read(data, "menu.json")).get("items"));
		Map<String, Object> settings = map(read(data, "settings.json"));
		settingsMaster = list(settings.get("settings"));
		startingPoints = num(settings, "startingPoints");
		refreshSeconds = str(settings, "refreshSeconds");
		for (Object o : list(read(data, "users.json"))) {
			Map<String, Object> u = map(o);
			User user = newUser(str(u, "UserID"), str(u, "LoginTypeID"), start - 30 * 86400000L);
			user.socialId = str(u, "SocialUserId");
			user.password = str(u, "Password");
			user.first = str(u, "firstname");
			user.last = str(u, "lastname");
			user.username = str(u, "Username");
			user.email = str(u, "Email");
			user.pic = str(u, "ProfilePic");
		}
		// The seed challenges go through the same steps as the app's posts, in time order with the
		// finished fixtures' pay-outs, so their stakes and results show in the points ledger.
		java.util.TreeMap<Long, List<Runnable>> events = new java.util.TreeMap<>();
		for (Object o : list(map(read(data, "challenges.json")).get("challenges"))) {
			Map<String, Object> c = map(o);
			String fixtureId = str(c, "FixtureID");
			long at = Math.min(startOf(fixtureId) - 86400000L, start - 6 * 3600000L);
			Challenge[] ch = new Challenge[1];
			events.computeIfAbsent(at, k -> new ArrayList<>()).add(() -> {
				ch[0] = issue(str(c, "challenger"), fixtureId, num(c, "bet"), num(c, "type"),
						team(str(c, "challenger"), fixtureId, playerIds(c.get("challengerTeam")), at), str(c, "recipient"), at);
				List<Object> pp = list(c.get("challengerPowerplay"));
				if (pp.size() == 3) ch[0].challengerPp = new int[] {n(pp.get(0)), n(pp.get(1)), n(pp.get(2))};
			});
			if (str(c, "status").equals("1"))
				events.computeIfAbsent(at + 3600000L, k -> new ArrayList<>()).add(() ->
						accept(ch[0], ch[0].recipientId, team(ch[0].recipientId, fixtureId, playerIds(c.get("recipientTeam")), at + 3600000L), at + 3600000L));
		}
		for (String f : fixtures.keySet()) events.computeIfAbsent(startOf(f) + 4 * 3600000L, k -> new ArrayList<>()).add(() -> settle(f));
		for (List<Runnable> at : events.values()) for (Runnable r : at) r.run();
	}

	private static Object read(Path dir, String name) throws Exception {
		return Json.parse(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
	}

	private static List<String> playerIds(Object o) {
		List<String> ids = new ArrayList<>();
		for (Object p : list(o)) ids.add(String.valueOf(p));
		return ids;
	}

	// ---- time and formatting ----

	static String fmt(long t, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, java.util.Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(t));
	}

	String now() {
		return fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
	}

	long startOf(String fixtureId) {
		return start + num(fixtures.get(fixtureId), "startHours") * 3600000L;
	}

	String state(String fixtureId) {
		return fixtures.containsKey(fixtureId) ? str(fixtures.get(fixtureId), "state") : "";
	}

	static int statusId(String state) {
		return state.equals("live") ? 1 : state.equals("finished") ? 2 : 0;
	}

	// ---- users ----

	User newUser(String id, String loginType, long at) {
		User u = new User();
		u.id = id.isEmpty() ? String.valueOf(nextUser) : id;
		nextUser = Math.max(nextUser, Integer.parseInt(u.id) + 1);
		u.loginType = loginType;
		for (Object s : settingsMaster) u.settings.put(str(map(s), "settingId"), str(map(s), "isSelected"));
		users.put(u.id, u);
		ledger(u, 7, startingPoints, 0, "Welcome bonus", "Bonus", null, at);
		return u;
	}

	User userBySocial(String socialId) {
		for (User u : users.values()) if (!socialId.isEmpty() && socialId.equals(u.socialId)) return u;
		return null;
	}

	String picture(User u) {
		return u == null ? "" : !u.pic.isEmpty() ? u.pic : IMAGES + "users/" + u.id + ".png";
	}

	/** Wins, losses and points won or lost over the user's ended challenges. */
	int[] record(String userId, String opponentId) {
		int[] r = new int[3];
		for (Challenge c : challenges.values()) {
			boolean mine = c.challengerId.equals(userId) || c.recipientId.equals(userId);
			if (!mine || effective(c) != 2 || (opponentId != null && !(c.challengerId.equals(opponentId) || c.recipientId.equals(opponentId))))
				continue;
			String w = winner(c);
			if (w.equals(userId)) { r[0]++; r[2] += c.bet; }
			else if (!w.isEmpty()) { r[1]++; r[2] -= c.bet; }
		}
		return r;
	}

	Map<String, Object> userRow(User u) {
		int[] r = record(u.id, null);
		String earned = (r[2] >= 0 ? "+" : "") + r[2] + " points";
		return of("UserID", u.id, "SocialUserId", u.socialId, "Username", u.username, "Email", u.email,
				"Cellphone", u.cellphone, "HomePhone", "", "WorkPhone", "", "LoginTypeID", u.loginType,
				"PointBalance", String.valueOf(u.points), "ProfilePic", picture(u), "UserRoleID", "0",
				"firstname", u.first, "lastname", u.last, "Avatarname", u.avatar,
				"WinChallenges", String.valueOf(r[0]), "LossChallenges", String.valueOf(r[1]),
				"EarnedPoints", earned, "earnedPoints", earned);
	}

	// ---- points ledger ----

	Txn ledger(User u, int type, int credit, int debit, String desc, String kind, Challenge c, long at) {
		Txn t = new Txn();
		t.id = String.valueOf(nextTxn++);
		t.userId = u.id;
		t.type = type;
		t.credit = credit;
		t.debit = debit;
		t.desc = desc;
		t.kind = kind;
		t.created = at;
		if (c != null) {
			t.challengeId = c.id;
			t.fixtureId = c.fixtureId;
			t.oppId = u.id.equals(c.challengerId) ? c.recipientId : c.challengerId;
		}
		// A lost stake was already taken when the challenge was issued or accepted.
		if (type != 2) u.points += credit - debit;
		t.balance = u.points;
		txns.add(t);
		return t;
	}

	Map<String, Object> txnRow(Txn t, int row) {
		User u = users.get(t.userId), opp = users.get(t.oppId);
		Challenge c = challenges.get(t.challengeId);
		String fixture = fixtures.containsKey(t.fixtureId) ? teamName(str(fixtures.get(t.fixtureId), "home")) + " vs "
				+ teamName(str(fixtures.get(t.fixtureId), "away")) : "";
		String created = fmt(t.created, "yyyy-MM-dd HH:mm:ss.SSS");
		return of("row", String.valueOf(row), "TransactionID", t.id, "UserID", t.userId, "userName", u.name(),
				"oppositeUserId", t.oppId, "oppositeUserName", opp == null ? "" : opp.name(), "oppositeUserProfilePic", picture(opp),
				"Credit", String.valueOf(t.credit), "Debit", String.valueOf(t.debit), "Description", t.desc,
				"PurcahseRefID", t.purchaseRef, "TransactionDesc", t.kind, "createdby", t.userId, "createdon", created,
				"modifiedby", t.userId, "modifiedon", created, "Fixtureid", t.fixtureId, "Challengeid", t.challengeId,
				"UserProfilePic", picture(u), "TransactionTypeID", t.type, "pointBalance", String.valueOf(t.balance),
				"challengesStatusID", c == null ? "" : String.valueOf(effective(c)), "challengesStatus", c == null ? "" : STATUS[effective(c)],
				"TotalBetPoints", c == null ? "" : String.valueOf(c.bet),
				"transactionUpdationTypeId", t.credit > 0 ? "1" : "2", "transactionUpdationType", t.credit > 0 ? "Credit" : "Debit",
				"transactionTypeImage", IMAGES + "transactions/" + t.type + ".png",
				"ChallengeTypeID", c == null ? "" : String.valueOf(c.type), "ChallengeType", c == null ? "" : CHALLENGE_TYPE[c.type],
				"TeamNames", fixture);
	}

	// ---- fixtures and scorecards ----

	String teamName(String id) {
		return str(teams.get(id), "TeamName");
	}

	String teamPicture(String id) {
		return IMAGES + "teams/" + id + ".png";
	}

	String playerName(String id) {
		Map<String, Object> p = players.get(id);
		return p == null ? "" : str(p, "FirstName") + " " + str(p, "LastName");
	}

	static int balls(String overs) {
		if (overs.isEmpty()) return 0;
		String[] p = overs.split("\\.");
		return Integer.parseInt(p[0]) * 6 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
	}

	static String overs(int balls) {
		return balls / 6 + "." + balls % 6;
	}

	/** One innings worked out from its seed rows. */
	static final class Innings {
		String bat, bowl;
		int runs, wickets, balls;
		Map<String, Object> extras;
		List<Object> batting, bowling;
	}

	List<Innings> innings(String fixtureId) {
		List<Innings> list = new ArrayList<>();
		Map<String, Object> f = fixtures.get(fixtureId), sc = scorecards.get(fixtureId);
		if (f == null || sc == null) return list;
		for (Object o : list(sc.get("innings"))) {
			Map<String, Object> m = map(o);
			Innings in = new Innings();
			in.bat = str(m, "bat");
			in.bowl = in.bat.equals(str(f, "home")) ? str(f, "away") : str(f, "home");
			in.extras = map(m.get("extras"));
			in.batting = list(m.get("batting"));
			in.bowling = list(m.get("bowling"));
			for (Object v : in.extras.values()) in.runs += num(of("v", v), "v");
			for (Object r : in.batting) {
				List<Object> row = list(r);
				in.runs += num(of("v", row.get(1)), "v");
				String how = String.valueOf(row.get(5));
				if (!how.equals("8") && !how.equals("21")) in.wickets++;
			}
			for (Object r : in.bowling) in.balls += balls(String.valueOf(list(r).get(1)));
			list.add(in);
		}
		return list;
	}

	/** Fantasy points per player: batting (runs, fours, 2 per six), bowling (20 a wicket, 10 a maiden), fielding (10 a catch, stumping or run out). */
	Map<String, int[]> funPoints(String fixtureId) {
		Map<String, int[]> pts = new HashMap<>();
		for (Innings in : innings(fixtureId)) {
			for (Object r : in.batting) {
				List<Object> row = list(r);
				if (String.valueOf(row.get(5)).equals("21")) continue;
				int[] p = pts.computeIfAbsent(String.valueOf(row.get(0)), k -> new int[3]);
				p[0] += n(row.get(1)) + n(row.get(3)) + 2 * n(row.get(4));
				String how = String.valueOf(row.get(5)), fielder = String.valueOf(row.get(7));
				if ((how.equals("3") || how.equals("4") || how.equals("5")) && !fielder.isEmpty())
					pts.computeIfAbsent(fielder, k -> new int[3])[2] += 10;
			}
			for (Object r : in.bowling) {
				List<Object> row = list(r);
				pts.computeIfAbsent(String.valueOf(row.get(0)), k -> new int[3])[1] += 20 * n(row.get(4)) + 10 * n(row.get(2));
			}
		}
		return pts;
	}

	static int n(Object v) {
		return num(of("v", v), "v");
	}

	int funScore(String teamId, String fixtureId) {
		FunTeam t = funTeams.get(teamId);
		if (t == null) return 0;
		Map<String, int[]> pts = funPoints(fixtureId);
		int sum = 0;
		for (String p : t.players) {
			int[] s = pts.get(p);
			if (s != null) sum += s[0] + s[1] + s[2];
		}
		return sum;
	}

	String note(String fixtureId) {
		List<Innings> in = innings(fixtureId);
		String st = state(fixtureId);
		int maxBalls = num(tournament, "maxOvers") * 6;
		if (st.equals("finished") && in.size() == 2) {
			Innings a = in.get(0), b = in.get(1);
			if (b.runs > a.runs) return teamName(b.bat) + " won by " + (10 - b.wickets) + " wickets";
			if (a.runs > b.runs) return teamName(a.bat) + " won by " + (a.runs - b.runs) + " runs";
			return "Match tied";
		}
		if (st.equals("live") && in.size() == 2) {
			Innings a = in.get(0), b = in.get(1);
			return teamName(b.bat) + " need " + (a.runs + 1 - b.runs) + " runs from " + (maxBalls - b.balls) + " balls";
		}
		if (st.equals("live") && in.size() == 1) return teamName(in.get(0).bat) + " batting";
		return "";
	}

	String winnerTeam(String fixtureId) {
		List<Innings> in = innings(fixtureId);
		if (!state(fixtureId).equals("finished") || in.size() != 2 || in.get(0).runs == in.get(1).runs) return "";
		return teamName(in.get(0).runs > in.get(1).runs ? in.get(0).bat : in.get(1).bat);
	}

	/** The fixture as the schedule feeds and getSchedulesWithUserId give it. */
	Map<String, Object> fixtureRow(String id) {
		Map<String, Object> f = fixtures.get(id), sc = scorecards.get(id);
		long t = startOf(id);
		String home = str(f, "home"), away = str(f, "away");
		Map<String, Object> row = of("FixtureID", id, "TournamentID", str(tournament, "TournamentID"),
				"TournamentName", str(tournament, "TournamentName"), "LeagueId", str(tournament, "LeagueId"),
				"LeagueName", str(tournament, "LeagueName"), "FirstTeamID", home, "FirstTeamName", teamName(home),
				"FirstTeampicture", teamPicture(home), "SeconTeamID", away, "SeconTeamName", teamName(away),
				"SeconTeampicture", teamPicture(away), "ScheduleDate", fmt(t, "yyyy-MM-dd"), "fixturestarttime", fmt(t, "HH:mm"),
				"DisplayScheduleDate", fmt(t, "dd MMM yyyy"), "location", str(f, "location"), "venuecity", str(f, "venuecity"),
				"venuecountry", str(f, "venuecountry"), "umpire1", str(f, "umpire1"), "umpire2", str(f, "umpire2"),
				"tvumpire", str(f, "tvumpire"), "referee", str(f, "referee"), "fixturestatusid", statusId(state(id)),
				"fixturetypeid", str(f, "fixturetypeid"), "Winner", winnerTeam(id),
				"TossWin", sc == null ? "" : teamName(str(sc, "toss")), "TossDecision", sc == null ? "" : str(sc, "decision"),
				"note", note(id), "minpowerplayover", tournament.get("minpowerplayover"),
				"maxpowerplayover", tournament.get("maxpowerplayover"), "Powerplayduration", tournament.get("Powerplayduration"),
				"PowerplayAdjustmentOver", tournament.get("PowerplayAdjustmentOver"));
		List<Innings> in = innings(id);
		for (int k = 0; k < 4; k++) {
			Innings i = k < in.size() ? in.get(k) : null;
			row.put("Inn" + (k + 1) + "Score", i == null ? "" : String.valueOf(i.runs));
			row.put("Inn" + (k + 1) + "OVERS", i == null ? "" : overs(i.balls));
			row.put("Inn" + (k + 1) + "Wickets", i == null ? "" : String.valueOf(i.wickets));
			row.put("Inn" + (k + 1) + "TeamName", i == null ? "" : teamName(i.bat));
		}
		return row;
	}

	List<String> fixturesIn(String state) {
		List<String> ids = new ArrayList<>();
		for (String id : fixtures.keySet()) if (state.equals(state(id))) ids.add(id);
		ids.sort(Comparator.comparingLong(this::startOf));
		if (!state.equals("upcoming")) java.util.Collections.reverse(ids);
		return ids;
	}

	Map<String, Object> scorecard(String fixtureId) {
		Map<String, Object> f = fixtures.get(fixtureId), sc = scorecards.get(fixtureId);
		if (f == null || sc == null) return null;
		String home = str(f, "home"), away = str(f, "away"), st = state(fixtureId);
		Map<String, int[]> pts = funPoints(fixtureId);
		List<Innings> ins = innings(fixtureId);
		Map<String, Object> inningsObj = new LinkedHashMap<>(), period = new LinkedHashMap<>();
		int k = 0;
		for (Innings in : ins) {
			k++;
			Map<String, Object> batting = new LinkedHashMap<>(), bowling = new LinkedHashMap<>();
			String current = "";
			int o = 0;
			for (Object r : in.batting) {
				List<Object> row = list(r);
				String how = String.valueOf(row.get(5)), pid = String.valueOf(row.get(0));
				if (how.equals("8") && current.isEmpty()) current = pid;
				o++;
				batting.put(String.valueOf(o), of("id", pid, "name", playerName(pid), "score", str(of("v", row.get(1)), "v"),
						"balls", str(of("v", row.get(2)), "v"), "s4", str(of("v", row.get(3)), "v"), "s6", str(of("v", row.get(4)), "v"),
						"wicket_type_id", how, "wicket_type_name", wicketName(how), "wicket_bolwer_id", String.valueOf(row.get(6)),
						"wicket_bolwer_name", playerName(String.valueOf(row.get(6))), "wicket_catch_id", String.valueOf(row.get(7)),
						"wicket_catch_name", playerName(String.valueOf(row.get(7))), "fow_score", String.valueOf(row.get(8)),
						"fow_over", String.valueOf(row.get(9)), "ordr", String.valueOf(o)));
			}
			o = 0;
			String bowler = "";
			for (Object r : in.bowling) {
				List<Object> row = list(r);
				bowler = String.valueOf(row.get(0));
				o++;
				bowling.put(String.valueOf(o), of("id", bowler, "name", playerName(bowler), "over", String.valueOf(row.get(1)),
						"mdn", str(of("v", row.get(2)), "v"), "run", str(of("v", row.get(3)), "v"), "wkt", str(of("v", row.get(4)), "v"),
						"wide", str(of("v", row.get(5)), "v"), "noball", str(of("v", row.get(6)), "v"), "ordr", String.valueOf(o)));
			}
			int extra = 0;
			for (Object v : in.extras.values()) extra += n(v);
			inningsObj.put(String.valueOf(k), of("batting_team_id", in.bat, "batting_team_name", teamName(in.bat),
					"bowling_team_id", in.bowl, "bowling_team_name", teamName(in.bowl), "score", String.valueOf(in.runs),
					"wickets", String.valueOf(in.wickets), "overs", overs(in.balls), "extra", String.valueOf(extra),
					"wide", str(in.extras, "wide"), "noball", str(in.extras, "noball"), "bye", str(in.extras, "bye"),
					"legbye", str(in.extras, "legbye"), "penalty", "0", "is_inning_declare", "0",
					"current_batsman_id", st.equals("live") && k == ins.size() ? current : "",
					"current_bowler_id", st.equals("live") && k == ins.size() ? bowler : "",
					"BattingLine", batting, "BowlingLine", bowling));
			period.put(String.valueOf(k), of("id", String.valueOf(k), "name", "Innings " + k,
					"detail", List.of(of("name", teamName(in.bat), "value", in.runs + "/" + in.wickets + " (" + overs(in.balls) + ")"))));
		}
		Map<String, Object> results = of("1", of("id", home, "name", teamName(home), "value", String.valueOf(runsOf(ins, home))),
				"2", of("id", away, "name", teamName(away), "value", String.valueOf(runsOf(ins, away))),
				"3", of("id", "0", "name", "Draw", "value", st.equals("finished") && winnerTeam(fixtureId).isEmpty() ? "1" : "0"),
				"Period", period);
		long t = startOf(fixtureId);
		Map<String, Object> match = of("ct", fmt(t, "yyyy-MM-dd HH:mm"), "id", fixtureId, "lastPeriod", String.valueOf(ins.size()),
				"leagueCode", str(tournament, "LeagueId"), "leagueSort", "1", "leagueType", "T20", "startTime", fmt(t, "HH:mm"),
				"status", st.equals("finished") ? "Finished" : "In progress", "statustype", st, "type", "T20", "visible", "1",
				"lineups", "1", "Venue", of("id", fixtureId, "name", str(f, "location"), "venue_city", str(f, "venuecity"),
						"venue_country", str(f, "venuecountry"), "venue_capacity", ""),
				"Officials", of("umpire1", str(f, "umpire1"), "umpire2", str(f, "umpire2"), "tv_umpire", str(f, "tvumpire"),
						"referee", str(f, "referee")),
				"Home", side(home, pts), "Away", side(away, pts), "Results", results, "Innings", inningsObj,
				"Information", of("season", of("id", str(tournament, "TournamentID"), "name", str(tournament, "season")),
						"country", of("id", "1", "name", str(tournament, "country")),
						"parentCompetition", of("id", str(tournament, "TournamentID"), "name", str(tournament, "TournamentName")),
						"rootCompetition", of("id", str(tournament, "TournamentID"), "name", str(tournament, "TournamentName")),
						"league", of("id", str(tournament, "LeagueId"), "name", str(tournament, "LeagueName")),
						"shortName", str(teams.get(home), "ShortName") + " v " + str(teams.get(away), "ShortName"),
						"round", str(tournament, "round"), "note", note(fixtureId), "bitArray", "", "timestamp", String.valueOf(System.currentTimeMillis())));
		return of("FixtureId", fixtureId, "Error", "", "Code", "0", "Result", "Success",
				"Data", of("list", of("Sport", of("14", of("id", "14", "hid", fixtureId, "Match", match)))));
	}

	private static int runsOf(List<Innings> ins, String team) {
		int r = 0;
		for (Innings in : ins) if (in.bat.equals(team)) r += in.runs;
		return r;
	}

	private Map<String, Object> side(String team, Map<String, int[]> pts) {
		List<Object> lineup = new ArrayList<>();
		for (Map<String, Object> p : players.values()) {
			if (!str(p, "TeamID").equals(team)) continue;
			int[] s = pts.getOrDefault(str(p, "PlayerID"), new int[3]);
			lineup.add(of("id", str(p, "PlayerID"), "name", playerName(str(p, "PlayerID")), "FunScore", String.valueOf(s[0] + s[1] + s[2]),
					"FunBattingScore", String.valueOf(s[0]), "FunBowlingScore", String.valueOf(s[1]), "FunFieldingScore", String.valueOf(s[2])));
		}
		return of("id", team, "name", teamName(team), "standing", String.valueOf(position(team)), "lineups", lineup);
	}

	static String wicketName(String id) {
		switch (id) {
			case "1": return "Bowled";
			case "2": return "LBW";
			case "3": return "Caught";
			case "4": return "Stumped";
			case "5": return "Run out";
			case "8": return "Not out";
			case "21": return "Yet to bat";
			default: return "";
		}
	}

	/** The league table worked out from the finished fixtures: 2 points a win, 1 a tie. */
	List<Map<String, Object>> table() {
		Map<String, double[]> t = new LinkedHashMap<>(); // played, won, lost, tied, runs for, balls for, runs against, balls against
		for (String id : teams.keySet()) t.put(id, new double[8]);
		int maxBalls = num(tournament, "maxOvers") * 6;
		for (String f : fixturesIn("finished")) {
			List<Innings> in = innings(f);
			if (in.size() != 2) continue;
			for (int k = 0; k < 2; k++) {
				Innings mine = in.get(k), theirs = in.get(1 - k);
				double[] r = t.get(mine.bat);
				r[0]++;
				if (mine.runs > theirs.runs) r[1]++; else if (mine.runs < theirs.runs) r[2]++; else r[3]++;
				r[4] += mine.runs;
				r[5] += mine.wickets >= 10 ? maxBalls : mine.balls;
				r[6] += theirs.runs;
				r[7] += theirs.wickets >= 10 ? maxBalls : theirs.balls;
			}
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, double[]> e : t.entrySet()) {
			double[] r = e.getValue();
			double nrr = (r[5] > 0 ? r[4] * 6 / r[5] : 0) - (r[7] > 0 ? r[6] * 6 / r[7] : 0);
			rows.add(of("id", e.getKey(), "team", teamName(e.getKey()), "played", String.valueOf((int) r[0]),
					"total_win", String.valueOf((int) r[1]), "total_loss", String.valueOf((int) r[2]),
					"total_noresult", String.valueOf((int) r[3]), "points", String.valueOf((int) (2 * r[1] + r[3])),
					"nrr", String.format(java.util.Locale.US, "%+.3f", nrr), "img", teamPicture(e.getKey())));
		}
		rows.sort((a, b) -> {
			int c = Integer.compare(num(b, "points"), num(a, "points"));
			return c != 0 ? c : Double.compare(Double.parseDouble(str(b, "nrr")), Double.parseDouble(str(a, "nrr")));
		});
		for (int k = 0; k < rows.size(); k++) rows.get(k).put("position", String.valueOf(k + 1));
		return rows;
	}

	int position(String team) {
		for (Map<String, Object> r : table()) if (str(r, "id").equals(team)) return num(r, "position");
		return 0;
	}

	// ---- fun teams and challenges ----

	FunTeam team(String userId, String fixtureId, List<String> playerIds, long at) {
		FunTeam t = new FunTeam();
		t.id = String.valueOf(nextTeam++);
		t.userId = userId;
		t.fixtureId = fixtureId;
		User u = users.get(userId);
		t.name = (u == null ? "Team" : u.first.isEmpty() ? u.username : u.first) + "'s XI";
		t.players.addAll(playerIds);
		t.created = at;
		funTeams.put(t.id, t);
		return t;
	}

	/** Why a pick of players is not a valid fun team for the fixture, or null. */
	String teamError(String fixtureId, List<String> ids, int size) {
		Map<String, Object> f = fixtures.get(fixtureId);
		if (ids.size() != size) return "A fun team needs " + size + " players";
		Map<String, Integer> perTeam = new HashMap<>();
		for (String id : ids) {
			Map<String, Object> p = players.get(id);
			if (p == null || !(str(p, "TeamID").equals(str(f, "home")) || str(p, "TeamID").equals(str(f, "away"))))
				return "Player " + id + " is not in this fixture's squads";
			if (perTeam.merge(str(p, "TeamID"), 1, Integer::sum) > size - 1)
				return "Pick at most " + (size - 1) + " players from one team";
		}
		return null;
	}

	Challenge issue(String challengerId, String fixtureId, int bet, int type, FunTeam team, String recipientId, long at) {
		Challenge c = new Challenge();
		c.id = String.valueOf(nextChallenge++);
		c.fixtureId = fixtureId;
		c.challengerId = challengerId;
		c.recipientId = recipientId;
		c.bet = bet;
		c.type = type;
		c.status = 3;
		c.challengerTeam = team.id;
		c.created = c.modified = at;
		challenges.put(c.id, c);
		User u = users.get(challengerId), r = users.get(recipientId);
		ledger(u, 1, 0, bet, "Stake for a challenge" + (r == null ? "" : " to " + r.name()), "Challenge", c, at);
		return c;
	}

	void accept(Challenge c, String recipientId, FunTeam team, long at) {
		c.recipientId = recipientId;
		c.recipientTeam = team.id;
		c.status = 1;
		c.modified = at;
		ledger(users.get(recipientId), 1, 0, c.bet, "Stake for accepting " + users.get(c.challengerId).name() + "'s challenge", "Challenge", c, at);
	}

	void withdraw(Challenge c, int status, long at) {
		boolean accepted = c.status == 1;
		c.status = status;
		c.rejected = status == 4;
		c.modified = at;
		ledger(users.get(c.challengerId), 6, c.bet, 0, status == 4 ? "Stake back: challenge rejected" : "Stake back: challenge deleted", "Refund", c, at);
		if (accepted) ledger(users.get(c.recipientId), 6, c.bet, 0, "Stake back: challenge deleted", "Refund", c, at);
	}

	/** Stored status, moved on by the fixture: an accepted challenge is started while its match is live and ended after it. */
	int effective(Challenge c) {
		String st = state(c.fixtureId);
		if ((c.status == 1 || c.status == 5) && st.equals("finished")) return 2;
		if (c.status == 1 && st.equals("live")) return 5;
		return c.status;
	}

	String winner(Challenge c) {
		int a = funScore(c.challengerTeam, c.fixtureId), b = funScore(c.recipientTeam, c.fixtureId);
		return a > b ? c.challengerId : b > a ? c.recipientId : "";
	}

	/** Pays out the accepted challenges of a finished fixture (once). */
	void settle(String fixtureId) {
		long at = startOf(fixtureId) + 4 * 3600000L;
		for (Challenge c : challenges.values()) {
			if (!c.fixtureId.equals(fixtureId) || c.settled || effective(c) != 2) continue;
			c.settled = true;
			c.modified = at;
			User a = users.get(c.challengerId), b = users.get(c.recipientId);
			String w = winner(c);
			if (w.isEmpty()) {
				ledger(a, 5, c.bet, 0, "Drawn with " + b.name(), "Challenge", c, at);
				ledger(b, 5, c.bet, 0, "Drawn with " + a.name(), "Challenge", c, at);
			} else {
				User win = users.get(w), lose = win == a ? b : a;
				ledger(win, 4, 2 * c.bet, 0, "Won against " + lose.name(), "Challenge", c, at);
				ledger(lose, 2, 0, c.bet, "Lost to " + win.name(), "Challenge", c, at);
			}
		}
	}

	String playerNames(String teamId) {
		FunTeam t = funTeams.get(teamId);
		if (t == null) return "";
		List<String> names = new ArrayList<>();
		for (String p : t.players) names.add(playerName(p));
		return String.join(",", names);
	}

	/** A challenge as ListChallenges, GetChallengeResult and the challenge files give it. */
	Map<String, Object> challengeRow(Challenge c) {
		Map<String, Object> f = fixtureRow(c.fixtureId);
		User a = users.get(c.challengerId), b = users.get(c.recipientId);
		int st = effective(c);
		Map<String, Object> row = of("Challengeid", c.id, "FixtureID", c.fixtureId, "FixtureDate", f.get("ScheduleDate"),
				"FixtureLocation", f.get("location"), "fixturestarttime", f.get("fixturestarttime"),
				"DisplayFixtureDate", f.get("DisplayScheduleDate") + " " + f.get("fixturestarttime"),
				"ChallengerUserID", c.challengerId, "ChallengerUserName", a.name(), "ChallengerPicture", picture(a),
				"ChallengerFunteamId", c.challengerTeam, "ChallengerFunScore", String.valueOf(funScore(c.challengerTeam, c.fixtureId)),
				"RecipientUserID", c.recipientId, "RecipientUserName", b == null ? "" : b.name(), "RecipientPicture", picture(b),
				"RecipientFunteamId", c.recipientTeam, "RecipientFunScore", String.valueOf(funScore(c.recipientTeam, c.fixtureId)),
				"TotalBetPoints", String.valueOf(c.bet), "NoOfPlayers", "3", "StatusID", String.valueOf(st), "Status", STATUS[st],
				"FirstTeamName", f.get("FirstTeamName"), "SecondTeamName", f.get("SeconTeamName"),
				"FirstTeamId", f.get("FirstTeamID"), "SecondTeamId", f.get("SeconTeamID"),
				"Team1Picture", f.get("FirstTeampicture"), "Team2Picture", f.get("SeconTeampicture"),
				"challengetypeid", c.type, "Challengetype", CHALLENGE_TYPE[c.type], "FunteamSize", 3,
				"isRejected", c.rejected ? "1" : "0", "modifiedon", fmt(c.modified, "yyyy-MM-dd HH:mm:ss"),
				"LeagueName", f.get("LeagueName"), "fixturetypeid", f.get("fixturetypeid"), "note", f.get("note"),
				"ChallengerPowerplayStart", c.challengerPp[0], "ChallengerPowerplayDuration", c.challengerPp[1],
				"Challengerinnings", c.challengerPp[2], "RecipientPowerplayStart", c.recipientPp[0],
				"RecipientPowerplayDuration", c.recipientPp[1], "Recipientinnings", c.recipientPp[2],
				"minpowerplayover", f.get("minpowerplayover"), "maxpowerplayover", f.get("maxpowerplayover"),
				"Powerplayduration", f.get("Powerplayduration"), "PowerplayAdjustmentOver", f.get("PowerplayAdjustmentOver"),
				"challengerPlayerNames", playerNames(c.challengerTeam), "recipientPlayerNames", playerNames(c.recipientTeam));
		for (int k = 1; k <= 4; k++)
			for (String s : new String[] {"Score", "OVERS", "Wickets", "TeamName"}) row.put("Inn" + k + s, f.get("Inn" + k + s));
		// the live cards read pipe lists whose entry 0 is unused: the names, and each player's
		// "total$bowling$batting$fielding" points; no batsman/bowler detail lines are kept
		row.put("challengerPlayerNames", "|" + playerNames(c.challengerTeam).replace(",", "|"));
		row.put("recipientPlayerNames", "|" + playerNames(c.recipientTeam).replace(",", "|"));
		row.put("challengerPlayersScore", playerScores(c.challengerTeam, c.fixtureId));
		row.put("recipientPlayersScore", playerScores(c.recipientTeam, c.fixtureId));
		row.put("Fixturedesc", str(tournament, "TournamentName") + ", " + str(tournament, "round"));
		row.put("CommentaryDetails", f.get("note"));
		for (String s : new String[] {"Bat1Det", "Bat2Det", "Bow1Det", "Bow2Det"}) row.put(s, "");
		return row;
	}

	String playerScores(String teamId, String fixtureId) {
		FunTeam t = funTeams.get(teamId);
		if (t == null) return "";
		Map<String, int[]> pts = funPoints(fixtureId);
		StringBuilder out = new StringBuilder();
		for (String p : t.players) {
			int[] s = pts.getOrDefault(p, new int[3]);
			out.append("|").append(s[0] + s[1] + s[2]).append("$").append(s[1]).append("$").append(s[0]).append("$").append(s[2]);
		}
		return out.toString();
	}

	boolean involves(Challenge c, String userId) {
		return c.challengerId.equals(userId) || c.recipientId.equals(userId);
	}

	/** The user's challenges in the given effective statuses (open ones issued by others count as the user's issued ones). */
	List<Challenge> challengesOf(String userId, List<Integer> statuses) {
		List<Challenge> out = new ArrayList<>();
		for (Challenge c : challenges.values()) {
			boolean open = c.recipientId.isEmpty() && c.status == 3 && !c.challengerId.equals(userId);
			if ((involves(c, userId) || open) && (statuses == null || statuses.contains(effective(c)))) out.add(c);
		}
		return out;
	}

	// ---- the service's methods ----

	static Map<String, Object> reply(String code, String error, String result) {
		return of("Error", error, "Code", code, "Result", result);
	}

	static Map<String, Object> notFound() {
		return reply("1", "Data Not Found", "");
	}

	Map<String, Object> page(Map<String, Object> r, List<Map<String, Object>> rows, Map<String, Object> req, String sizeKey, String pageKey) {
		int size = sizeKey.isEmpty() ? Integer.MAX_VALUE : num(req, sizeKey) > 0 ? num(req, sizeKey) : 10;
		int page = Math.max(1, pageKey.isEmpty() ? 1 : num(req, pageKey));
		long from = (long) (page - 1) * size;
		if (from >= rows.size()) {
			Map<String, Object> nf = notFound();
			nf.putAll(r);
			return nf;
		}
		List<Map<String, Object>> out = new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
		for (int k = 0; k < out.size(); k++) out.get(k).put("row", String.valueOf(from + k + 1));
		Map<String, Object> ok = reply("0", "", "Success");
		ok.putAll(r);
		ok.put("OutPut", out);
		return ok;
	}

	Map<String, Object> call(String method, Map<String, Object> req) {
		long at = System.currentTimeMillis();
		switch (method.toLowerCase()) {
			case "login": return login(req, at);
			case "setlogin": return setLogin(req, at);
			case "setfeedback": {
				String text = str(req, "feedback");
				if (text.isEmpty()) return reply("1", "Feedback is empty", "Failure");
				feedback.add(of("userid", str(req, "userid"), "feedback", text, "on", now()));
				return reply("0", "", "Success");
			}
			case "getsettinguserrel": {
				User u = users.get(str(req, "UserID"));
				if (u == null) return notFound();
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Object o : settingsMaster) {
					Map<String, Object> s = map(o);
					String type = str(req, "SettingTypeId");
					if (!type.isEmpty() && !type.equals("-1") && !type.equals(str(s, "settingTypeId"))) continue;
					rows.add(of("settingId", str(s, "settingId"), "settingName", str(s, "settingName"),
							"settingTypeId", str(s, "settingTypeId"), "isSelected", u.settings.getOrDefault(str(s, "settingId"), "0")));
				}
				return page(of("LastSyncOn", now()), rows, req, "", "");
			}
			case "setsettinguserrel": {
				User u = users.get(str(req, "UserID"));
				if (u == null) return notFound();
				String xml = str(req, "xml");
				if (str(req, "SettingTypeId").equals("1")) u.referral = xml;
				else for (String pair : xml.split(",")) {
					String[] p = pair.trim().split("\\|");
					if (p.length == 2 && u.settings.containsKey(p[0].trim())) u.settings.put(p[0].trim(), p[1].trim().equals("1") ? "1" : "0");
				}
				return reply("0", "", "Success");
			}
			case "getsettings": {
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Object o : settingsMaster) {
					Map<String, Object> s = map(o);
					rows.add(of("settingId", str(s, "settingId"), "settingName", str(s, "settingName"), "settingTypeId", str(s, "settingTypeId")));
				}
				return page(of(), rows, req, "", "");
			}
			case "listchallenges": return listChallenges(req);
			case "getchallengeresult":
			case "computechallengesresult": {
				String fid = first(req, "fixtureId", "fixtureid", "FixtureId"), cid = first(req, "challengeId", "Challengeid", "challengeid"),
						uid = first(req, "userId", "userid", "UserID");
				if (!fid.isEmpty()) settle(fid);
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Challenge c : challenges.values())
					if ((fid.isEmpty() || c.fixtureId.equals(fid)) && (cid.isEmpty() || c.id.equals(cid)) && (uid.isEmpty() || involves(c, uid)))
						rows.add(challengeRow(c));
				return page(of("LastSyncOn", now()), rows, req, "pageSize", "pageNo");
			}
			case "getscheduleswithuserid": {
				User u = users.get(str(req, "userid"));
				int[] r = u == null ? new int[3] : record(u.id, null);
				String fid = str(req, "fixtureid"), st = str(req, "fixturestatusid");
				List<Map<String, Object>> rows = new ArrayList<>();
				for (String id : fixtures.keySet())
					if ((fid.isEmpty() || fid.equals(id)) && (st.isEmpty() || st.equals(String.valueOf(statusId(state(id)))))) rows.add(fixtureRow(id));
				return page(of("LastSyncOn", now(), "PointBalance", u == null ? "0" : String.valueOf(u.points), "Freq", refreshSeconds,
						"Record", r[0] + " wins, " + r[1] + " losses", "PointsEarned", (r[2] >= 0 ? "+" : "") + r[2] + " points"), rows, req, "pageSize", "pageNo");
			}
			case "getlivescorecardwithfixtureid": {
				Map<String, Object> sc = scorecard(str(req, "FixtureId"));
				if (sc != null) return sc;
				Map<String, Object> nf = of("FixtureId", str(req, "FixtureId"));
				nf.putAll(notFound());
				return nf;
			}
			case "getfunteams": return funTeamsReply(req);
			case "getcurrenteam": {
				String fid = str(req, "fixtureId");
				Map<String, Object> f = fixtures.get(fid);
				if (f == null) return notFound();
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Map<String, Object> p : players.values()) {
					String team = str(p, "TeamID");
					if (!team.equals(str(f, "home")) && !team.equals(str(f, "away"))) continue;
					rows.add(of("id", str(p, "PlayerID"), "fixtureID", fid,
							"PlayerID", str(p, "PlayerID"), "FirstName", str(p, "FirstName"), "LastName", str(p, "LastName"),
							"PlayerIcon", IMAGES + "players/" + str(p, "PlayerID") + ".png", "RoleID", str(p, "RoleID"),
							"TeamID", team, "TeamName", teamName(team), "TeamIcon", teamPicture(team),
							"Scheduledate", fmt(startOf(fid), "yyyy-MM-dd"), "Location", str(f, "location"),
							"TournamentID", str(tournament, "TournamentID"), "TournamentName", str(tournament, "TournamentName"),
							"LeagueId", str(tournament, "LeagueId"), "LeagueName", str(tournament, "LeagueName"),
							"opponentUesrID", str(req, "opponentUserID")));
				}
				return page(of(), rows, req, "", "");
			}
			case "getplayerinfo": return playerInfo(req);
			case "gettransactions": return transactions(req, null);
			case "gettransactionsnew": {
				User opp = userBySocial(str(req, "opponentUserSocialID"));
				if (opp == null) opp = users.get(str(req, "opponentUserSocialID"));
				return transactions(req, opp == null ? "" : opp.id);
			}
			case "getpointtable": {
				Map<String, Object> teamsObj = new LinkedHashMap<>();
				for (Map<String, Object> r : table()) teamsObj.put(str(r, "id"), r);
				Map<String, Object> ok = reply("0", "", "Success");
				ok.put("Pointtable", List.of(of("Teams", teamsObj, "Information", of("league", str(tournament, "LeagueName"),
						"season", str(tournament, "season")))));
				return ok;
			}
			case "getpurchases": {
				String uid = first(req, "userID", "userid", "UserID");
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Map<String, Object> p : purchases) if (uid.isEmpty() || uid.equals(str(p, "modifiedBy"))) rows.add(new LinkedHashMap<>(p));
				return page(of("LastSyncOn", now()), rows, req, "pageSize", "pageNo");
			}
			case "savepurchasedcredit": {
				User u = users.get(str(req, "userID"));
				Map<String, Object> product = products.get(str(req, "PurchaseRefID"));
				if (u == null || product == null) return reply("1", u == null ? "Data Not Found" : "Unknown product", "");
				Txn t = ledger(u, 3, num(product, "credit"), 0, "Purchased " + str(product, "description"), "Purchase", null, at);
				t.purchaseRef = str(product, "PurchaseRefID");
				purchases.add(of("PurchaseRefID", t.purchaseRef, "credit", str(product, "credit"), "amount", str(product, "amount"),
						"status", "Completed", "description", str(product, "description"), "modifiedBy", u.id, "modifiedOn", now()));
				Map<String, Object> ok = reply("0", "", "Success");
				ok.put("PointBalance", String.valueOf(u.points));
				return ok;
			}
			case "setfbuserinvitaions": {
				List<Object> ids = new ArrayList<>();
				for (String s : str(req, "SocialUserIds").split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
				if (ids.isEmpty()) return reply("1", "No friends to invite", "");
				invitations.add(of("userid", str(req, "userid"), "SocialUserIds", ids, "on", now()));
				return reply("0", "", "Success");
			}
			case "submitchallengeswithpowerplay": return submit(req, at);
			case "setuserspowerplay": return powerplay(req, at);
			default: return reply("1", "Unknown method " + method, "");
		}
	}

	static String first(Map<String, Object> req, String... keys) {
		for (String k : keys) if (!str(req, k).isEmpty()) return str(req, k);
		return "";
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}

	Map<String, Object> loginReply(User u) {
		Map<String, Object> ok = reply("0", "", "Success");
		ok.put("OutPut", List.of(userRow(u)));
		return ok;
	}

	Map<String, Object> login(Map<String, Object> req, long at) {
		String type = str(req, "LoginTypeID"), device = str(req, "DeviceXml");
		User u = null;
		if (type.equals("4")) {
			String deviceId = tag(device, "DeviceUniqueId");
			for (User g : users.values()) if (g.loginType.equals("4") && !deviceId.isEmpty() && deviceId.equals(g.deviceId)) u = g;
			if (u == null) {
				u = newUser("", "4", at);
				u.first = "Guest";
				u.username = "Guest " + u.id;
				u.deviceId = deviceId;
			}
		} else if (type.equals("1")) {
			String social = str(req, "SocialUserId");
			if (social.isEmpty()) return reply("1", "Facebook id missing", "");
			u = userBySocial(social);
			if (u == null) {
				u = newUser("", "1", at);
				u.socialId = social;
			}
			u.loginType = "1";
			if (!str(req, "Password").isEmpty()) u.password = str(req, "Password");
			if (!str(req, "Username").isEmpty()) u.username = str(req, "Username");
			if (!str(req, "Email").isEmpty()) u.email = str(req, "Email");
			if (!str(req, "firstname").isEmpty()) u.first = str(req, "firstname");
			if (!str(req, "lastname").isEmpty()) u.last = str(req, "lastname");
			if (!str(req, "ProfilePic").isEmpty()) u.pic = str(req, "ProfilePic");
		} else {
			String name = first(req, "Email", "Username");
			for (User x : users.values())
				if (!name.isEmpty() && (name.equalsIgnoreCase(x.email) || name.equalsIgnoreCase(x.username)) && x.password.equals(str(req, "Password")))
					u = x;
			if (u == null) return reply("1", "Invalid email or password", "");
		}
		String push = tag(device, "PDid");
		if (!push.isEmpty() && !push.equals("null")) u.pushId = push;
		return loginReply(u);
	}

	Map<String, Object> setLogin(Map<String, Object> req, long at) {
		String id = str(req, "UserID");
		User u = users.get(id);
		if (u == null) {
			if (!id.isEmpty() && !id.equals("-1") && !id.equals("0")) return notFound();
			String email = str(req, "Email");
			for (User x : users.values())
				if (!email.isEmpty() && email.equalsIgnoreCase(x.email)) return reply("1", "Email already registered", "");
			u = newUser("", str(req, "LoginTypeID").isEmpty() ? "2" : str(req, "LoginTypeID"), at);
		}
		u.first = str(req, "firstname");
		u.last = str(req, "lastname");
		if (!str(req, "Username").isEmpty()) u.username = str(req, "Username");
		if (!str(req, "Email").isEmpty()) u.email = str(req, "Email");
		if (!str(req, "Password").isEmpty()) u.password = str(req, "Password");
		u.cellphone = str(req, "Cellphone");
		u.avatar = str(req, "AvatarName");
		String pic = str(req, "ProfilePic");
		if (pic.isEmpty()) {
			u.pic = "";
		} else if (pic.startsWith("http")) {
			u.pic = pic;
		} else {
			try {
				pictures.put("/images/users/" + u.id + ".jpg", Base64.getMimeDecoder().decode(pic));
				u.pic = IMAGES + "users/" + u.id + ".jpg?" + at;
			} catch (IllegalArgumentException e) {
				return reply("1", "Picture could not be read", "");
			}
		}
		return loginReply(u);
	}

	Map<String, Object> listChallenges(Map<String, Object> req) {
		String uid = str(req, "userid"), status = str(req, "status"), cid = str(req, "challengeId"), fid = str(req, "fixtureid");
		Map<String, Object> head = of("LastSyncOn", now());
		if (status.contains(",")) {
			List<Integer> wanted = new ArrayList<>();
			for (String s : status.split(",")) wanted.add(Integer.parseInt(s.trim()));
			List<String> ids = new ArrayList<>();
			for (Challenge c : challengesOf(uid, wanted)) if (involves(c, uid)) ids.add(c.id);
			if (ids.isEmpty() || num(req, "pageNo") > 1) {
				head.putAll(notFound());
				return head;
			}
			Map<String, Object> ok = reply("0", "", "Success");
			ok.putAll(head);
			ok.put("OutPut", of("ChallengeIds", String.join("|", ids)));
			return ok;
		}
		int st = num(req, "status");
		List<Integer> wanted = st == 0 ? null : List.of(st == 7 ? 2 : st);
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Challenge c : cid.isEmpty() ? challengesOf(uid, wanted) : new ArrayList<>(challenges.values()))
			if ((cid.isEmpty() || c.id.equals(cid)) && (fid.isEmpty() || c.fixtureId.equals(fid))) rows.add(challengeRow(c));
		return page(head, rows, req, "pageSize", "pageNo");
	}

	/** The challenge files: live challenges (started) and recent ones (ended) of a user. */
	String challengeFile(String userId, boolean ongoing) {
		List<Object> rows = new ArrayList<>();
		for (Challenge c : challengesOf(userId, List.of(ongoing ? 5 : 2))) rows.add(challengeRow(c));
		return Json.write(of("OutPut", rows));
	}

	String scheduleFile(String state) {
		List<Object> rows = new ArrayList<>();
		for (String id : fixturesIn(state)) rows.add(fixtureRow(id));
		return Json.write(of("OutPut", rows));
	}

	String menuFile() {
		List<String> items = new ArrayList<>();
		for (Object o : menu) {
			Map<String, Object> m = map(o);
			items.add(str(m, "order") + "|" + str(m, "name") + "|" + str(m, "visibility") + "|" + str(m, "id"));
		}
		return Json.write(of("FuntasyMenus", String.join(",", items)));
	}

	Map<String, Object> funTeamsReply(Map<String, Object> req) {
		String teamId = str(req, "FunteamId"), uid = str(req, "UserID"), fid = str(req, "fixtureID");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (FunTeam t : funTeams.values()) {
			if (!teamId.isEmpty() ? !List.of(teamId.split(",")).contains(t.id) : !(t.userId.equals(uid) && (fid.isEmpty() || t.fixtureId.equals(fid)))) continue;
			StringBuilder xml = new StringBuilder("<Players>");
			for (String p : t.players)
				xml.append("<Player><playerID>").append(p).append("</playerID><PlayerRoleId>").append(str(players.get(p), "RoleID")).append("</PlayerRoleId></Player>");
			xml.append("</Players>");
			for (String p : t.players)
				rows.add(of("FixtureID", t.fixtureId, "UserID", t.userId, "PlayerJson", xml.toString(), "PlayerID", p,
						"FunTeamID", t.id, "createdby", t.userId, "FunteamName", t.name, "FunTeamIcon", IMAGES + "funteams/" + t.id + ".png",
						"PlayerRoleID", str(players.get(p), "RoleID"), "createdon", fmt(t.created, "yyyy-MM-dd HH:mm:ss"),
						"playerName", playerName(p), "PlayerUniqueId", p, "PlayerNames", playerNames(t.id)));
		}
		return page(of("LastSyncOn", now()), rows, req, "pageSize", "pageNo");
	}

	Map<String, Object> playerInfo(Map<String, Object> req) {
		Map<String, Object> p = players.get(str(req, "PlayerId"));
		if (p == null)
			for (String id : players.keySet()) if (playerName(id).equalsIgnoreCase(str(req, "playerName"))) p = players.get(id);
		if (p == null) return notFound();
		String[] formats = {"Tests", "ODIs", "T20Is", "IPLs"};
		String[][] titles = {{"Batting", "Matches", "Innings", "Runs", "Highest", "Average", "Strike rate", "100s", "50s"},
				{"Bowling", "Matches", "Balls", "Runs", "Wickets", "Best", "Average", "Economy", "5w"}};
		String[] header = {"Tests", "ODIs", "T20Is", "IPL"};
		Map<String, Object> info = of("Information", of("image_url", IMAGES + "players/" + str(p, "PlayerID") + ".png",
				"name", playerName(str(p, "PlayerID")), "born", str(p, "born"), "teams_played_for", teamName(str(p, "TeamID")),
				"Batting_style", str(p, "Batting_style")));
		if (p.containsKey("Bowling_style")) map(info.get("Information")).put("Bowling_style", str(p, "Bowling_style"));
		String[] keys = {"batting", "bowling"}, blocks = {"BattingFieldingAverages", "BowlingFieldingAverages"};
		for (int b = 0; b < 2; b++) {
			Map<String, Object> block = new LinkedHashMap<>();
			List<Object> rowTitles = new ArrayList<>();
			for (String t : titles[b]) rowTitles.add(of("Data", t));
			block.put(b == 0 ? "Batting" : "Bowling", rowTitles);
			for (int k = 0; k < formats.length; k++) {
				List<Object> stats = list(map(p.get(keys[b])).get(formats[k])), col = new ArrayList<>();
				col.add(of("Data", header[k]));
				for (int r = 0; r < titles[b].length - 1; r++) col.add(of("Data", r < stats.size() ? str(of("v", stats.get(r)), "v") : "-"));
				block.put(formats[k], col);
			}
			info.put(blocks[b], block);
		}
		Map<String, Object> debut = map(p.get("debut"));
		info.put("Career", of("TestsDebut", str(debut, "Tests"), "ODIsDebut", str(debut, "ODIs"), "T20sDebut", str(debut, "T20s")));
		info.put("Profile", of("ProfileData", str(p, "profile")));
		Map<String, Object> ok = reply("0", "", "Success");
		ok.put("info", info);
		return ok;
	}

	Map<String, Object> transactions(Map<String, Object> req, String opponentId) {
		String uid = first(req, "userId", "userid", "UserID"), type = str(req, "TransactionTypeID"), cid = str(req, "Challengeid");
		List<Txn> mine = new ArrayList<>();
		for (Txn t : txns)
			if (t.userId.equals(uid) && (type.isEmpty() || type.equals("-1") || type.equals(String.valueOf(t.type)))
					&& (cid.isEmpty() || cid.equals(t.challengeId)) && (opponentId == null || (!opponentId.isEmpty() && opponentId.equals(t.oppId))))
				mine.add(t);
		mine.sort((a, b) -> Long.compare(b.created, a.created) != 0 ? Long.compare(b.created, a.created) : b.id.compareTo(a.id));
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Txn t : mine) rows.add(txnRow(t, 0));
		Map<String, Object> head = of("LastSyncOn", now());
		if (opponentId != null) {
			int[] r = opponentId.isEmpty() ? new int[3] : record(uid, opponentId);
			head.putAll(of("WinCount", String.valueOf(r[0]), "LooseCount", String.valueOf(r[1]), "earnedPoints", String.valueOf(r[2])));
		}
		return page(head, rows, req, "pageSize", "pageNo");
	}

	Map<String, Object> submit(Map<String, Object> req, long at) {
		String actor = first(req, "createdby", "challengerUserID"), fid = str(req, "fixtureId"), cid = str(req, "challengeId");
		String status = str(req, "challengeStatus");
		User user = users.get(actor);
		Challenge c = challenges.get(cid);
		if (user == null) return reply("1", "Please log in again", "");
		if (c != null) fid = c.fixtureId;
		if (!fixtures.containsKey(fid)) return reply("1", "Fixture not found", "");
		if (!state(fid).equals("upcoming")) return reply("1", "This fixture has started; its challenges are locked", "");
		List<String> picks = new ArrayList<>();
		Matcher m = Pattern.compile("<playerID>(.*?)</playerID>").matcher(str(req, "FunTeamXml"));
		while (m.find()) picks.add(m.group(1).trim());
		int size = num(req, "FunTeamSize") > 0 ? num(req, "FunTeamSize") : 3;
		if (!picks.isEmpty()) {
			String err = teamError(fid, picks, size);
			if (err != null) return reply("1", err, "");
		}
		int bet = num(req, "totalbetpoints");
		switch (status) {
			case "3": {
				if (c == null) {
					String teamId = picks.isEmpty() ? str(req, "ChallengerFunteamId") : "";
					if (picks.isEmpty() && !funTeams.containsKey(teamId)) return reply("1", "Pick your fun team first", "");
					if (bet <= 0) return reply("1", "Set the points to play for", "");
					List<String> to = new ArrayList<>();
					Matcher u = Pattern.compile("<User>(.*?)</User>", Pattern.DOTALL).matcher(str(req, "recipientUserXML"));
					while (u.find()) {
						User r = users.get(tag(u.group(1), "UserID"));
						if (r == null) r = userBySocial(tag(u.group(1), "SocialUserId"));
						if (r == null && !tag(u.group(1), "SocialUserId").isEmpty()) {
							// A Facebook friend who has not played yet gets an account to receive the challenge.
							r = newUser("", "1", at);
							r.socialId = tag(u.group(1), "SocialUserId");
							r.password = r.socialId;
							r.first = tag(u.group(1), "firstname");
							r.last = tag(u.group(1), "lastname");
							r.username = tag(u.group(1), "Username");
						}
						if (r != null && !r.id.equals(actor) && !to.contains(r.id)) to.add(r.id);
					}
					if (user.points < bet * Math.max(1, to.size())) return reply("1", "Not enough points for this challenge", "");
					FunTeam team = picks.isEmpty() ? funTeams.get(teamId) : team(actor, fid, picks, at);
					int type = to.isEmpty() ? 1 : num(req, "ChallengeTypeId") == 1 ? 3 : Math.max(1, Math.min(3, num(req, "ChallengeTypeId")));
					if (to.isEmpty()) to.add("");
					for (String r : to) {
						c = issue(actor, fid, bet, type, team, r, at);
						c.challengerPp = pp(req);
					}
				} else {
					// An edit: the one who sends it changes their own team, stake or powerplay.
					boolean challenger = c.challengerId.equals(actor);
					if (!challenger && !c.recipientId.equals(actor)) return reply("1", "This is not your challenge", "");
					if (c.status != 3 && c.status != 1) return reply("1", "This challenge can no longer be changed", "");
					if (!picks.isEmpty()) {
						FunTeam t = team(actor, fid, picks, at);
						if (challenger) c.challengerTeam = t.id; else c.recipientTeam = t.id;
					}
					if (challenger && c.status == 3 && bet > 0 && bet != c.bet) {
						if (user.points < bet - c.bet) return reply("1", "Not enough points for this challenge", "");
						if (bet > c.bet) ledger(user, 1, 0, bet - c.bet, "Stake raised", "Challenge", c, at);
						else ledger(user, 6, c.bet - bet, 0, "Stake lowered", "Refund", c, at);
						c.bet = bet;
					}
					if (!str(req, "PPstartOver").equals("0") && !str(req, "PPstartOver").isEmpty()) {
						if (challenger) c.challengerPp = pp(req); else c.recipientPp = pp(req);
					}
					c.modified = at;
				}
				break;
			}
			case "1": {
				if (c == null || c.status != 3) return reply("1", "This challenge is no longer open", "");
				if (c.challengerId.equals(actor)) return reply("1", "You cannot accept your own challenge", "");
				if (!c.recipientId.isEmpty() && !c.recipientId.equals(actor)) return reply("1", "This is not your challenge", "");
				String teamId = str(req, "RecipientFunteamId");
				if (picks.isEmpty() && !funTeams.containsKey(teamId)) return reply("1", "Pick your fun team first", "");
				if (user.points < c.bet) return reply("1", "Not enough points for this challenge", "");
				accept(c, actor, picks.isEmpty() ? funTeams.get(teamId) : team(actor, fid, picks, at), at);
				c.recipientPp = pp(req);
				break;
			}
			case "4":
			case "6": {
				if (c == null || !(c.status == 3 || (status.equals("6") && c.status == 1))) return reply("1", "This challenge can no longer be changed", "");
				if (status.equals("4") ? c.challengerId.equals(actor) || !(c.recipientId.isEmpty() || c.recipientId.equals(actor))
						: !involves(c, actor)) return reply("1", "This is not your challenge", "");
				if (status.equals("4") && c.recipientId.isEmpty()) c.recipientId = actor;
				withdraw(c, Integer.parseInt(status), at);
				break;
			}
			default:
				return reply("1", "Unknown challenge status " + status, "");
		}
		Map<String, Object> ok = reply("0", "", "Success");
		ok.put("RemainingbetPoints", String.valueOf(user.points));
		ok.put("OutID", c.id);
		return ok;
	}

	static int[] pp(Map<String, Object> req) {
		return num(req, "PPstartOver") <= 0 ? new int[3] : new int[] {num(req, "PPstartOver"), num(req, "PPduration"), num(req, "PPInning")};
	}

	Map<String, Object> powerplay(Map<String, Object> req, long at) {
		Challenge c = challenges.get(str(req, "challengeid"));
		if (c == null) return notFound();
		String challenger = str(req, "Challengeruserid"), recipient = str(req, "recipientUserid");
		boolean mine = !challenger.isEmpty() ? c.challengerId.equals(challenger) : c.recipientId.equals(recipient) && !recipient.isEmpty();
		if (!mine) return reply("1", "This is not your challenge", "");
		int startOver = num(req, "powerplaystart"), duration = num(req, "Duration"), inning = num(req, "PowerPlayinning");
		if (state(c.fixtureId).equals("finished") || effective(c) == 4 || effective(c) == 6) return reply("1", "The powerplay can no longer be set", "");
		if (inning < 1 || inning > 2 || startOver < num(tournament, "minpowerplayover") || duration < 1
				|| startOver + duration - 1 > num(tournament, "maxpowerplayover")) return reply("1", "Choose overs within the innings", "");
		List<Innings> ins = innings(c.fixtureId);
		if (state(c.fixtureId).equals("live") && (inning < ins.size() || (inning == ins.size() && startOver <= ins.get(inning - 1).balls / 6 + 1)))
			return reply("1", "Those overs have already been bowled", "");
		int[] v = {startOver, duration, inning};
		if (!challenger.isEmpty()) c.challengerPp = v; else c.recipientPp = v;
		c.modified = at;
		return reply("0", "", "Success");
	}
}
