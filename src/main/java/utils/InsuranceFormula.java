/*
 * Computes insurance premiums for four cover types. Each computation starts from a base amount
 * chosen by vehicle type and raises it by percentage loadings for accident count, driver age or
 * licence age, and car age, with the loading capped at maxLoading. A fixed 10 plus extras is then
 * added, and the comprehensive covers also apply a no-claims discount. The two excess variants
 * compute an excess amount of their own and add it to the result of the matching plain method,
 * which they call with the same inputs. The nested enums name the input choices.
 */
package utils;

public class InsuranceFormula {

	/**
	 * The cap on summed loadings, so a premium rises by at most 35 percent.
	 */
	static final double maxLoading = 0.35;
	public static double getThirdPartyInsurance(TypeOfVehicle car, int NumOfAcc, int driverAge, int carAge, DriverLicense DriverLicense, double extras)
	{		
		// If car matches no branch, for example when it is null, the base stays 0 and the result
		// is 10 plus extras.
		double PremiumAmount = 0;
		double loadings = 0;
		
		if (car==TypeOfVehicle.privateCar)
		{
			PremiumAmount = 700;
		}
		if (car==TypeOfVehicle.commercialLessThan4Tons)
		{
			PremiumAmount = 1100;
		}
		if (car==TypeOfVehicle.commercialAbove4Tons)
		{
			PremiumAmount = 2000;
		}
		if (NumOfAcc==2)
		{
			loadings = loadings + 0.15;
		}
		else if (NumOfAcc>2)
		{	
			loadings = loadings + 0.25;
		}
		// Any one of these conditions adds 0.25 once; meeting two of them does not add it twice.
		if (driverAge<24 || driverAge>65 || DriverLicense==DriverLicense.underOneYear)
		{
			loadings = loadings + 0.25;
		}
		if (carAge>=10 && carAge<15)
		{
			loadings = loadings + 0.05;
		}
		else if (carAge>=15)
		{
			loadings = loadings + 0.1;
		}
		

		// For example, a private car with 3 accidents (0.25), a driver aged 22 (0.25) and a car
		// aged 12 (0.05) sums to 0.55, which is capped at 0.35, giving 700 × 1.35 = 945.
		if (loadings>maxLoading)
		{
			loadings = maxLoading;
		}
		PremiumAmount = PremiumAmount * (1+loadings);
		// Added after the loading, so extras are not scaled by it.
		PremiumAmount = PremiumAmount + (10 + extras); 
						
		return PremiumAmount;		
	}
	
//======================================================================================================================================================	
	
	
	public static double getThirdPartyWithExcessInsurance (TypeOfVehicle car, int NumOfAcc, int driverAge, int carAge, DriverLicense DriverLicense, double extras)
	{
		// Here PremiumAmount is the base of the excess, not the premium.
		double PremiumAmount = 0;
		double drv21to24 = 0;
		double loadingsPremium = 0;
		double loadingsExcess = 0;		
		
		if (car==TypeOfVehicle.privateCar)
		{
			PremiumAmount = 600;
			
		}
		if (car==TypeOfVehicle.commercialLessThan4Tons)
		{
			PremiumAmount = 900;
		}
		if (car==TypeOfVehicle.commercialAbove4Tons)
		{
			PremiumAmount = 2000;
		}
		// A young or newly licensed driver gets a surcharge of half the base and a premium
		// loading, but no excess loading. Only a driver over 65 whose licence is above one year
		// loads both.
		if (driverAge<24 || DriverLicense==DriverLicense.underOneYear)
		{
			drv21to24 = PremiumAmount * 0.5;
			loadingsPremium = loadingsPremium + 0.25;
		}
		else if (driverAge>65 && DriverLicense==DriverLicense.aboveOneYear)
		{
			loadingsPremium = loadingsPremium + 0.25;
			loadingsExcess = loadingsExcess + 0.25;
		}
		if (carAge>=10 && carAge<15)
		{
			loadingsPremium = loadingsPremium + 0.05;
			loadingsExcess = loadingsExcess + 0.05;
		}
		else if (carAge>=15)
		{
			loadingsPremium = loadingsPremium + 0.1;
			loadingsExcess = loadingsExcess + 0.1;
		}
		if (NumOfAcc==2)
		{
			loadingsPremium = loadingsPremium + 0.15;
			loadingsExcess = loadingsExcess + 0.15;
		}
		else if (NumOfAcc>2)
		{
			loadingsPremium = loadingsPremium + 0.25;
			loadingsExcess = loadingsExcess + 0.25;
		}
		// When the premium loadings pass the cap for a driver with the surcharge, the excess
		// loading is replaced by 0.1. For example, a private car with a driver aged 22, a car aged
		// 16 and 2 accidents gives a surcharge of 300 and a premium loading of 0.5, so the excess
		// is 600 × 1.1 + 300 = 960.
		if (loadingsPremium>maxLoading && drv21to24>0)
		{
			loadingsExcess = 0.1;
		}
		if (loadingsExcess>maxLoading)
		{
			loadingsExcess = maxLoading;
		}
			
		double excess = PremiumAmount * (1+loadingsExcess) + drv21to24;
		
		// The third-party premium is recomputed from the same inputs, so the fixed 10 and the
		// extras are counted once. In the example above the total is 945 + 10 + extras + 960.
		return getThirdPartyInsurance(car, NumOfAcc, driverAge, carAge, DriverLicense, extras) + excess;
	}
	
//======================================================================================================================================================	
	
	public static double getComprehensiveInsurance (TypeOfVehicle car, double Value, int NumOfAcc, int driverAge, int carAge, DriverLicense DriverLicense ,NoClaimsYears NoClaimsYears,double extras)
	{
		double PremiumAmount = 0;
		double loadings = 0;
		
		if (car==TypeOfVehicle.privateCar)
		{
			// The base is 2.5 percent of the value, with a floor of 1500 (2000 for heavy
			// vehicles), plus a fixed addition by type. For example, a private car worth 80000
			// gives 2000 + 450 = 2450.
			if ((0.025*Value)>1500)
				PremiumAmount = Value*0.025;
			else
				PremiumAmount = 1500;
			PremiumAmount = PremiumAmount + 450;
		}
		if (car==TypeOfVehicle.commercialLessThan4Tons)
		{
			if ((0.025*Value)>1500)
				PremiumAmount = Value*0.025;
			else
				PremiumAmount = 1500;
			PremiumAmount = PremiumAmount + 550;
		}
		if (car==TypeOfVehicle.commercialAbove4Tons)
		{
			if ((0.025*Value)>2000)
				PremiumAmount = Value*0.025;
			else
				PremiumAmount = 2000;
			PremiumAmount = PremiumAmount + 900;
		}

		if (NumOfAcc==2)
		{
			loadings = loadings + 0.15;
		}
		else if (NumOfAcc>2)
		{	
			loadings = loadings + 0.25;
		}
		if (driverAge<24 || driverAge>65 || DriverLicense==DriverLicense.underOneYear)
		{
			loadings = loadings + 0.25;
		}	
		if (carAge>=10 && carAge<15)
		{
			loadings = loadings + 0.05;
		}
		else if (carAge>=15)
		{
			loadings = loadings + 0.1;
		}
		if (loadings>maxLoading)
		{
			loadings = maxLoading;
		}
			
		PremiumAmount = PremiumAmount * (1+loadings);
		
		// NA, or any value not matched below, gives no discount.
		double noClaims = 0;
		
		if (NoClaimsYears==NoClaimsYears.oneYear)
		{
			noClaims  = 0.01;
		}
		else if (NoClaimsYears==NoClaimsYears.twoYears)
		{
			noClaims = 0.03;
		}	
		else if (NoClaimsYears==NoClaimsYears.ThreeYears)
		{	
			noClaims = 0.05;
		}		
					
		// The discount applies after the loading. For example, 2450 with no loadings and two
		// no-claims years gives 2450 × 0.97 = 2376.5, before 10 and the extras are added.
		PremiumAmount = PremiumAmount * (1-noClaims);
		PremiumAmount = PremiumAmount + (10 + extras);
			
		return PremiumAmount;	
	}

//======================================================================================================================================================
	

	public static double getComprehensiveExcessInsurance (TypeOfVehicle car, double Value, int NumOfAcc, int driverAge, int carAge, DriverLicense DriverLicense ,NoClaimsYears NoClaimsYears,double extras)
	{
		double excess = 0;
		double drv21to24 = 0;
		double loadingsPremium = 0;
		double loadingsExcess = 0;
		
		if (car==TypeOfVehicle.privateCar)
		{
			// The excess is 1 percent of a value above 100000 (200000 for heavy vehicles) and a
			// flat amount otherwise, so a private car worth 150000 gets 1500.
			if (Value>100000)
				excess = Value * 0.01;
			else
				excess = 1000;
		}
		if (car==TypeOfVehicle.commercialLessThan4Tons)
		{
			if (Value>100000)
				excess = Value * 0.01;
			else
				excess = 1000;
		}
		if (car==TypeOfVehicle.commercialAbove4Tons)
		{
			if (Value>200000)
				excess = Value * 0.01;
			else
				excess = 2000;
		}
		if (driverAge<24 || DriverLicense==DriverLicense.underOneYear)
		{
			// The surcharge is half the excess before any loading is applied.
			drv21to24 = excess * 0.5;
			loadingsPremium = loadingsPremium + 0.25;
		}
		else if (driverAge>65 && DriverLicense==DriverLicense.aboveOneYear)
		{
			loadingsPremium = loadingsPremium + 0.25;
			loadingsExcess = loadingsExcess + 0.25;
		}
		if (carAge>=10 && carAge<15)
		{
			loadingsPremium = loadingsPremium + 0.05;
			loadingsExcess = loadingsExcess + 0.05;
		}
		else if (carAge>=15)
		{
			loadingsPremium = loadingsPremium + 0.1;
			loadingsExcess = loadingsExcess + 0.1;
		}
		if (NumOfAcc==2)
		{
			loadingsPremium = loadingsPremium + 0.15;
			loadingsExcess = loadingsExcess + 0.15;
		}
		else if (NumOfAcc>2)
		{
			loadingsPremium = loadingsPremium + 0.25;
			loadingsExcess = loadingsExcess + 0.25;
		}
		if (loadingsPremium>maxLoading && drv21to24>0)
		{
			loadingsExcess = 0.1;
		}
		if (loadingsExcess>maxLoading)
		{
			loadingsExcess = maxLoading;
		}

		excess = excess * (1+loadingsExcess);
		
		double discountAmout = 0;
		
		// The discount is taken from the loaded excess, so the young-driver surcharge added below
		// is not discounted.
		if (NoClaimsYears==NoClaimsYears.oneYear)
		{		
			discountAmout  = excess * 0.01;
		}
		else if (NoClaimsYears==NoClaimsYears.twoYears)
		{
			discountAmout = excess * 0.03;
		}	
		else if (NoClaimsYears==NoClaimsYears.ThreeYears)
		{	
			discountAmout = excess * 0.05;
		}		
		
		excess = excess + drv21to24 - discountAmout;
		
		// The comprehensive premium is recomputed with the same inputs and the excess is added to
		// it.
		double premiumAmount = getComprehensiveInsurance(car, Value, NumOfAcc, driverAge, carAge, DriverLicense, NoClaimsYears, extras);
		premiumAmount = premiumAmount + excess; 
		
		return premiumAmount;
	}
//======================================================================================================================================================
	
	public enum TypeOfVehicle
	{
		
		 privateCar,
		 commercialLessThan4Tons,
		 commercialAbove4Tons;				
	}
	
	public enum DriverLicense
	{
		/**
		 * In the excess methods, a driver over 65 gets the over-65 loading only when the licence
		 * is aboveOneYear; with underOneYear, the new-licence branch applies instead.
		 */
		aboveOneYear,
		underOneYear;
	}

	public enum NoClaimsYears
	{
		/**
		 * NA matches none of the discount branches, so it leaves the premium undiscounted.
		 */
		NA,
		oneYear,
		twoYears, 
		ThreeYears;
		
	}
		
	public enum TypeOfCoverage
	{
		comprehensive,
		comprehensiveWithExcess,
		thirdParty,
		thridPartyWithExcess;
	}
	
	public enum EngineCapacity
	{
		upTo1000cc,
		frm1001To1500cc,
		frm1501To2000cc,
		above2001cc;
	}

	public enum OptionalAddCoverage
	{
		NA,
		glassOnly,
		TowingOnly,
		glassAndTowing,
		VIPIsrael,
		VIPIsraelAndPalestine;
	}
	
	public enum TypeOfPlate
	{
	
		yellow_Israel,
		green_Paestine;
	}
}
