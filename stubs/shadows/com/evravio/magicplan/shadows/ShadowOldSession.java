// Stand-in, under Robolectric, for the native side of the older session layer (util.Session's
// natives; libmagicplan is not built here): it keeps what the getplans answer says (the tokens
// left, the plans credited on the server) and the credits counted on the device, and answers from
// them. Nothing is bought here: tokens are only those the server gives.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.util.Session;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(Session.class)
public class ShadowOldSession {
    private static final Pattern TOKENS = Pattern.compile("<availableTokens>(\\d+)</availableTokens>");
    private static final Pattern PLAN = Pattern.compile("<plan>(.*?)</plan>", Pattern.DOTALL);
    private static final Pattern ID = Pattern.compile("<id>(.*?)</id>");
    private static final Pattern CREDITED = Pattern.compile("<credited>1</credited>");

    private static int tokenCount;
    private static int creditCount;
    private static final Set<String> activatedPlans = new HashSet<>();

    /** The getplans answer; a negative count marks a failed call, which leaves the session as it was. */
    @Implementation
    protected static boolean setSession(String xml, int credit_count) {
        if (credit_count < 0 || xml == null || !xml.contains("<status>0</status>")) {
            return false;
        }
        Matcher tokens = TOKENS.matcher(xml);
        tokenCount = tokens.find() ? Integer.parseInt(tokens.group(1)) : 0;
        activatedPlans.clear();
        Matcher plan = PLAN.matcher(xml);
        while (plan.find()) {
            Matcher id = ID.matcher(plan.group(1));
            if (id.find() && CREDITED.matcher(plan.group(1)).find()) {
                activatedPlans.add(id.group(1));
            }
        }
        creditCount += credit_count;
        return true;
    }

    @Implementation
    protected static int getCreditCount() {
        return creditCount;
    }

    @Implementation
    protected static void setCreditCount(int count) {
        creditCount = count;
    }

    @Implementation
    protected static int getTokenCount() {
        return tokenCount;
    }

    @Implementation
    protected static int getFreeTokenCount() {
        return tokenCount;
    }

    /** Credited on the server, or credited on the device and waiting for the sync. */
    @Implementation
    protected static boolean isPlanActivated(String id, int creditStatus) {
        return activatedPlans.contains(id) || creditStatus == Plan.PMPlanCredit.PMPlanCreditTrue.ordinal();
    }

    @Implementation
    protected static void setPlanActivated(String id, String url) {
        activatedPlans.add(id);
    }

    @Resetter
    public static void reset() {
        tokenCount = 0;
        creditCount = 0;
        activatedPlans.clear();
    }
}
