package com.bellavia

/** The call wrapper ArrivalVehicleLookup runs its arrival lookup through (AppModule gives it as vehicleCache). */
class ObservationRepository : ApiCallWrapper()
