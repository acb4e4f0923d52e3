package za.co.sb.cashmanutils.common_utils;

/**
 * Stand-in for the cash management utilities' deposit account types: the account type short
 * descriptions of the general deposit ("Gendep") system and of business credit cards, as the
 * statements service sends them.
 */
public enum GendepAccountTypes {
    FIXEDDEPOSIT, CALLDEPOSIT, NOTICEDEPOSIT, BUSINESSCREDITCARD;

    /**
     * Whether the short description names a fixed, call or notice deposit account.
     */
    public static boolean isGendepAccount(String accountTypeShortDesc) {
        return FIXEDDEPOSIT.name().equals(accountTypeShortDesc) || CALLDEPOSIT.name().equals(accountTypeShortDesc)
                || NOTICEDEPOSIT.name().equals(accountTypeShortDesc);
    }

    /**
     * Whether the short description names a fixed, call or notice deposit or a business credit card
     * account.
     */
    public static boolean isGendepAccountsAndBusinessAccount(String accountTypeShortDesc) {
        return isGendepAccount(accountTypeShortDesc) || BUSINESSCREDITCARD.name().equals(accountTypeShortDesc);
    }
}
