/*
 * Calls the premium functions directly with fixed inputs. It checks each cover's base, loadings up
 * to their cap, a young driver or new licence, and no-claims discounts. Each expected value is
 * written as a sum, so its parts can be traced.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.assertEquals;
import static utils.InsuranceFormula.*;
import static utils.InsuranceFormula.DriverLicense.*;
import static utils.InsuranceFormula.NoClaimsYears.*;
import static utils.InsuranceFormula.TypeOfVehicle.*;

import org.junit.Test;

/** The premium rules; a driver of 30 with a licence over a year, a car of 5 years and no claims add no loading. */
public class InsuranceFormulaTest {

    /**
     * Compares doubles within 1e-6, since factors such as 1.35 and 0.97 give results that binary
     * fractions cannot hold exactly.
     */
    static void is(double expected, double premium) {
        assertEquals(expected, premium, 1e-6);
    }

    @Test
    public void eachCoverHasItsBase() {
        // The last argument is added on top of the base, here 450.
        is(2010 + 450, getThirdPartyInsurance(commercialAbove4Tons, 0, 30, 5, aboveOneYear, 450));
        is(710 + 600, getThirdPartyWithExcessInsurance(privateCar, 0, 30, 5, aboveOneYear, 0));
        is(1110 + 900, getThirdPartyWithExcessInsurance(commercialLessThan4Tons, 0, 30, 5, aboveOneYear, 0));
        is(2010 + 2000, getThirdPartyWithExcessInsurance(commercialAbove4Tons, 0, 30, 5, aboveOneYear, 0));
        is(1500 + 450 + 10, getComprehensiveInsurance(privateCar, 40000, 0, 30, 5, aboveOneYear, NA, 0));
        is(1500 + 550 + 10, getComprehensiveInsurance(commercialLessThan4Tons, 40000, 0, 30, 5, aboveOneYear, NA, 0));
        is(2460 + 1000, getComprehensiveExcessInsurance(privateCar, 80000, 0, 30, 5, aboveOneYear, NA, 0));
        is(4210 + 1500, getComprehensiveExcessInsurance(privateCar, 150000, 0, 30, 5, aboveOneYear, NA, 0));
        is(2910 + 2000, getComprehensiveExcessInsurance(commercialAbove4Tons, 80000, 0, 30, 5, aboveOneYear, NA, 0));
        is(8410 + 3000, getComprehensiveExcessInsurance(commercialAbove4Tons, 300000, 0, 30, 5, aboveOneYear, NA, 0));
    }

    @Test
    public void loadingsStopAt35Percent() {
        // Two claims and a 12-year-old vehicle load the premium by 20%; a driver of 70 with a
        // 15-year-old vehicle gets the capped 35%.
        is(700 * 1.2 + 10, getThirdPartyInsurance(privateCar, 2, 30, 12, aboveOneYear, 0));
        is(700 * 1.35 + 10, getThirdPartyInsurance(privateCar, 0, 70, 15, aboveOneYear, 0));
        // 3317.5 is 2450 × 1.35 + 10, the comprehensive premium loaded by the full 35% before the
        // 10 is added.
        is(3317.5 + 1000 * 1.35, getComprehensiveExcessInsurance(privateCar, 80000, 3, 70, 20, aboveOneYear, NA, 0));
        is(955 + 600 * 1.35, getThirdPartyWithExcessInsurance(privateCar, 3, 70, 5, aboveOneYear, 0));
    }

    @Test
    public void aYoungDriverOverTheCapHasTheExcessLoadedBy10Percent() {
        // 885 stays below 955, the capped third-party price on the next line, so the excess here
        // stays 600; only over the cap does the excess get × 1.1. Both a driver of 22 and a
        // licence under a year add 300 to this cover.
        is(885 + 600 + 300, getThirdPartyWithExcessInsurance(privateCar, 0, 22, 5, aboveOneYear, 0));
        is(955 + 600 * 1.1 + 300, getThirdPartyWithExcessInsurance(privateCar, 2, 30, 12, underOneYear, 0));
        is(3317.5 + 1000 * 1.1 + 500, getComprehensiveExcessInsurance(privateCar, 80000, 3, 22, 5, aboveOneYear, NA, 0));
    }

    @Test
    public void noClaimsYearsDiscountTheLoadedPremium() {
        // The 3% two-year discount applies before the 10 is added: 2450 × 0.97 + 10 = 2386.5.
        is(2450 * 0.97 + 10, getComprehensiveInsurance(privateCar, 80000, 0, 30, 5, aboveOneYear, twoYears, 0));
        // Three years take 5% off both parts: 2450 × 0.95 + 10 = 2337.5, and the 1000 excess
        // becomes 950.
        is(2337.5 + 1000 * 0.95, getComprehensiveExcessInsurance(privateCar, 80000, 0, 30, 5, aboveOneYear, ThreeYears, 0));
        is(3041.875 + 1000 * 0.99 + 500, getComprehensiveExcessInsurance(privateCar, 80000, 0, 22, 5, aboveOneYear, oneYear, 0));
    }
}
